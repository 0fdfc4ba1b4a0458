/*
 * Fetches a province, city and area address tree from the network as soon as an instance is built.
 * It splits the tree into three index-aligned nested lists and shows a three-level linked options
 * picker over them. The fetch is asynchronous, so showPickerView does nothing until a successful
 * response has filled the lists. A chosen entry is passed to the registered PickerViewListener as
 * three names, their joined text, and a JSON string of codes and names.
 */
package com.ixvodor.live.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.live.R;
import com.ixvodor.live.modle.NetJsonBean;
import com.ixvodor.live.modle.OnSuccess;
import com.ixvodor.live.modle.ProvinceCityCountyBean;
import com.ixvodor.live.newtwork.AnchorImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MPickerView {

    private Context mContext;

    private AnchorImpl mAnchorImpl = new AnchorImpl();

    /**
     * The three lists are parallel. options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(k) holds the areas of city k in that province; the picker and the
     * selection handler both index by this alignment.
     */
    private List<ProvinceCityCountyBean.AddressListBean> options1Items = new ArrayList<>();
    private List<List<ProvinceCityCountyBean.AddressListBean.CityListBean>> options2Items = new ArrayList<>();
    private List<List<List<ProvinceCityCountyBean.AddressListBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();

    public MPickerView(Context context) {
        mContext = context;

        // The request starts here, and its result arrives later through the callback, so the lists
        // stay empty right after construction.
        getBaseAddresss();
    }

    private void getBaseAddresss() {
        mAnchorImpl.getBaseAddresss(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<ProvinceCityCountyBean> netJsonBean = (NetJsonBean<ProvinceCityCountyBean>) GsonTool.json2Bean(result,
                        new TypeToken<NetJsonBean<ProvinceCityCountyBean>>(){}.getType());
                // Data is replaced only on a successful response with at least one province; any
                // other response leaves the previous lists untouched.
                if (netJsonBean.isSuccess() && netJsonBean.getData() != null
                        && netJsonBean.getData().getAddressList() != null
                        && netJsonBean.getData().getAddressList().size() > 0) {
                    // All three lists are cleared together before refilling, so a second load
                    // cannot append or misalign entries.
                    options1Items.clear();
                    options2Items.clear();
                    options3Items.clear();

                    options1Items.addAll(netJsonBean.getData().getAddressList());
                    /** 遍历省份，拆出每个省的城市列表和地区列表 **/
                    for (int i=0; i<options1Items.size(); i++){
                        List<ProvinceCityCountyBean.AddressListBean.CityListBean> cityList = new ArrayList<>();
                        List<List<ProvinceCityCountyBean.AddressListBean.CityListBean.AreaListBean>> areaList = new ArrayList<>();
                        // For each city of province i, the city is appended to that province's
                        // city list and the city's areas are copied into a new list at the same
                        // index k.
                        for (int k=0; k<options1Items.get(i).getCityList().size(); k++) {
                            cityList.add(options1Items.get(i).getCityList().get(k));
                            List<ProvinceCityCountyBean.AddressListBean.CityListBean.AreaListBean> areaListBeans = new ArrayList<>();
                            areaListBeans.addAll(options1Items.get(i).getCityList().get(k).getAreaList());
                            areaList.add(areaListBeans);
                        }
                        options2Items.add(cityList);
                        options3Items.add(areaList);
                    }
                }
            }

            // Failures are ignored, so the lists keep whatever they held before.
            @Override
            public void onFault(String error) {

            }
        }));
    }

    public MPickerView showPickerView() {
        // Until data has loaded, this returns without building or showing anything.
        if (options1Items.size() <= 0) {
            return this;
        }
        //条件选择器
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picker reports one index per column. They are used in order: province i,
                // then city k within it, then area within that city. Province and city names carry
                // a trailing space, so the joined text reads "P C A", and those spaces also appear
                // in the JSON names.
                String selectP = options1Items.get(options1)
                        .getProvinceName() + " ";
                String selectC = options2Items.get(options1)
                        .get(option2).getCityName() + " ";
                String selectA = options3Items.get(options1).get(option2)
                        .get(options3).getAreaName();
                String str = selectP + selectC + selectA;

                // The JSON carries the code and name for each of the three levels. A JSONException
                // is only printed, and the JSON built so far is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("provinceCode", options1Items.get(options1).getProvinceCode());
                    jsonObject.put("provinceName", selectP);
                    jsonObject.put("cityCode", options2Items.get(options1).get(option2).getCityCode());
                    jsonObject.put("cityName", selectC);
                    jsonObject.put("areaCode", options3Items.get(options1).get(option2)
                            .get(options3).getAreaCode());
                    jsonObject.put("areaName", selectA);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Without a listener the selection is discarded.
                if (mListener != null) {
                    mListener.onSelectValue(selectP, selectC, selectA, str, jsonObject.toString());
                }
            }
        }).setSubCalSize(14).setSubmitColor(mContext.getResources().getColor(R.color.black1))
                .setCancelColor(mContext.getResources().getColor(R.color.black1))
                .setTitleBgColor(mContext.getResources().getColor(R.color.white))
                .setBgColor(mContext.getResources().getColor(R.color.white_bg)).setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setTextColorCenter(0xFF000000).build();

        //三级联动效果
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);
        pvCustomOptions.show();

        // Returns this so calls can be chained after showing.
        return this;
    }


    private PickerViewListener mListener;

    /**
     * Set the listener before the user confirms a selection; it is read only when onOptionsSelect
     * fires.
     */
    public void setPickerViewListener(PickerViewListener listener) {
        mListener = listener;
    }

    public interface PickerViewListener{
        /**
         * Arguments arrive as province name, city name, area name, joined text, then the JSON
         * string.
         */
        void onSelectValue(String provinceName, String cityname, String countryName, String allName, String jsonStr);
    }
}
