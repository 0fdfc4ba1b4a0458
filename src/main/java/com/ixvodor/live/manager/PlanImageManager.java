/*
 * Keeps two process-wide lists, one of plans and one of image strings, in one lazily created
 * shared instance. Screens add to, remove from, read and clear each list on its own.
 */
package com.ixvodor.live.manager;

import com.ixvodor.live.modle.response.Plan;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案图片管理类
 */
public class PlanImageManager {
    private static PlanImageManager instance;

    private List<Plan> mPlanList;
    private List<String> mImageList;

    private PlanImageManager() {
        mPlanList = new ArrayList<>();
        mImageList = new ArrayList<>();
    }

    public static PlanImageManager getInstance() {
        synchronized (PlanImageManager.class) {
            if (instance == null) {
                instance = new PlanImageManager();
            }
        }
        return instance;
    }


    public void add(Plan plan) {
        mPlanList.add(plan);
    }

    public void remove(Plan plan) {
        // List.remove drops only the first element equal to the argument, so a plan that was added
        // twice needs two calls to remove it.
        mPlanList.remove(plan);
    }

    public List<Plan> getPlanList() {
        // Returns the live list rather than a copy, so changes made through it show up in the
        // manager.
        return mPlanList;
    }


    public void addImage(String image) {
        mImageList.add(image);
    }

    public void removeImage(String image) {
        mImageList.remove(image);
    }

    public List<String> getImageList() {
        return mImageList;
    }

    public void clearPlan() {
        if (mPlanList != null) {
            mPlanList.clear();
        }
    }

    public void clearImages() {
        if (mImageList != null) {
            mImageList.clear();
        }
    }
}
