// Stand-in for com.sunsta.livery.PictureSelector of the sunsta "livery" library (not served): the
// picked media travel in the result Intent of the picker.
package com.sunsta.livery;

import android.content.Intent;

import com.sunsta.bear.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    public static final String EXTRA_RESULT_SELECTION = "com.sunsta.livery.extra_result_media";

    private PictureSelector() {
    }

    /**
     * The media of a picker result, an empty list when there are none.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            List<LocalMedia> result = (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
            if (result != null) {
                return result;
            }
        }
        return new ArrayList<>();
    }
}
