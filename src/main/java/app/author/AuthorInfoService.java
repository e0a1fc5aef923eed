/*
 * Requests, parses and submits author profile data, and loads a province/city/area list from a
 * bundled asset. Each of the three network methods passes an anonymous ResponseCallback to
 * AuthorInfoApi. That callback parses result.data as JSON, runs
 * ResponseErrorHandler.handleResponseError on it, and reports through AuthorInfoCallback, with
 * onFailed(0) on its error branches. fetchAuthorInfo hands the "authorInfo" object to
 * parseAuthorPerson, which fills an AuthorPersonModel and splits the bank address through
 * parseBankAddress. loadChinaRegions builds a RegionData whose lists are indexed by province.
 */
package app.author;

import android.content.Context;
import android.content.res.AssetManager;

import com.valdazo.tanke.ui.mypage.AuthorPersonModel;

import api.ResponseCallback;
import api.Result;

import app.api.AuthorInfoApi;
import app.util.ResponseErrorHandler;
import app.util.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import callback.FailureCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * 作者信息请求与解析
 */
public class AuthorInfoService {

    /**
     * Only the keys that are present are copied, and absent keys leave the model's fields unset. A
     * null authorInfo reports onFailed(0) but still returns the new, empty model. The callback may
     * be null, in which case nothing is reported.
     */
    public AuthorPersonModel parseAuthorPerson(JSONObject authorInfo, AuthorInfoCallback callback) {
        AuthorPersonModel personModel = new AuthorPersonModel();
        if (authorInfo != null) {
            // The bank address is not stored whole. It is split into province, city, session and
            // bank-address fields.
            if (authorInfo.containsKey("bankAddress")) {
                parseBankAddress(authorInfo.getString("bankAddress"), personModel);
            }

            if (authorInfo.containsKey("bank")) {
                personModel.setBank(authorInfo.getString("bank"));
            }

            if (authorInfo.containsKey("mobilePhone")) {
                personModel.setMobilePhone(authorInfo.getString("mobilePhone"));
            }

            if (authorInfo.containsKey("cardNumber")) {
                personModel.setCardNumber(authorInfo.getString("cardNumber"));
            }

            if (authorInfo.containsKey("idNumber")) {
                personModel.setIdNumber(authorInfo.getString("idNumber"));
            }

            if (authorInfo.containsKey("sex")) {
                // With fastjson, getIntValue turns a present but null "sex" value into 0.
                personModel.setSex(authorInfo.getIntValue("sex"));
            }

            if (authorInfo.containsKey("trueName")) {
                personModel.setTrueName(authorInfo.getString("trueName"));
            }

            if (authorInfo.containsKey("postPlace")) {
                personModel.setPostPlace(authorInfo.getString("postPlace"));
            }
            // Success is reported once all fields are copied, even when none of the keys matched.
            if (callback != null) {
                callback.onGetAuthorInfoSuccess(personModel);
            }
        } else {
            if (callback != null) {
                callback.onFailed(0);
            }
        }
        return personModel;
    }

    /**
     * Splits on "/" and assigns the parts by position. For example, "A/B/C/D/E" sets province A,
     * city B, session C and bank address D, and drops E. Fewer parts leave the later fields
     * untouched. String.split also drops trailing empty parts, so "A/B//" sets only the province
     * and city. Blank input or a null model returns without any change.
     */
    public void parseBankAddress(String addressStr, AuthorPersonModel authorPersonModel) {
        if (StringUtils.isBlank(addressStr) || authorPersonModel == null) {
            return;
        }
        String[] addressArray = addressStr.split("/");
        if (addressArray != null) {
            for (int i = 0; i < addressArray.length; i++) {
                switch (i) {
                    case 0:
                        authorPersonModel.setProvince(addressArray[i]);
                        break;
                    case 1:
                        authorPersonModel.setCity(addressArray[i]);
                        break;
                    case 2:
                        authorPersonModel.setSession(addressArray[i]);
                        break;
                    case 3:
                        authorPersonModel.setBankAddress(addressArray[i]);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reads chinaLocal.json from assets as UTF-8 and joins its lines with no separator. The result
     * is then parsed as a JSON array of province objects. Any exception, such as a missing asset
     * or bad JSON, discards the partly built data and returns an empty RegionData.
     */
    public RegionData loadChinaRegions(Context context) {
        try {
            RegionData regionData = new RegionData();
            StringBuilder sb = new StringBuilder();
            AssetManager am = context.getAssets();
            try (BufferedReader bis = new BufferedReader(new InputStreamReader(am.open("chinaLocal.json"), "utf-8"))) {
                String line = "";
                while ((line = bis.readLine()) != null) {
                    sb.append(line);
                }
            }

            JSONArray chinaArray = JSON.parseArray(sb.toString());
            if (chinaArray != null) {
                for (Object chinaObject : chinaArray) {
                    if (chinaObject instanceof JSONObject) {
                        JSONObject provinceJson = (JSONObject) chinaObject;
                        if (provinceJson != null) {
                            if (provinceJson.containsKey("name")) {
                                // A province name is added only when "name" is present, while its
                                // cities and areas are added only when "city" is present. Index
                                // alignment across the three lists therefore relies on every
                                // province carrying both keys.
                                regionData.addProvince(provinceJson.getString("name"));
                            }

                            if (provinceJson.containsKey("city")) {
                                JSONArray cityArray = provinceJson.getJSONArray("city");
                                List<String> cities = new ArrayList<>();
                                List<List<String>> areas = new ArrayList<>();
                                for (Object cityObject : cityArray) {
                                    if (cityObject instanceof JSONObject) {
                                        JSONObject cityJson = (JSONObject) cityObject;
                                        // Every object entry adds a city name, but an area list is
                                        // added only when that city has "area". The areas stay
                                        // matched to cities by index only when every city has that
                                        // key.
                                        cities.add(cityJson.getString("name"));

                                        if (cityJson.containsKey("area")) {
                                            JSONArray areaArray = cityJson.getJSONArray("area");
                                            List<String> areaList = new ArrayList<>();
                                            for (Object areaObject : areaArray) {
                                                // Only string entries become area names, and entries
                                                // of any other JSON type are skipped.
                                                if (areaObject instanceof String) {
                                                    areaList.add((String) areaObject);
                                                }
                                            }
                                            areas.add(areaList);
                                        }
                                    }
                                }

                                // Each province contributes one entry to the areas list (one area
                                // list per city) and one entry to the cities list.
                                regionData.addAreas(areas);
                                regionData.addCities(cities);
                            }
                        }
                    }
                }
            }
            return regionData;
        } catch (Exception e) {
            e.printStackTrace();
            return new RegionData();
        }
    }

    /**
     * With a null callback the method returns before any request is made.
     */
    public void fetchAuthorTaskStatus(AuthorInfoCallback callback) {
        if (callback == null) {
            return;
        }
        AuthorInfoApi.requestAuthorInfoTasks(new ResponseCallback() {
            @Override
            public void onError(HttpException exception, String resultMsg) {
                callback.onFailed(0);
            }

            @Override
            public void onResponse(Result result) {
                // A null result, null data, or a successful response with no "status" key reaches
                // no callback at all in this method.
                if (result != null) {
                    Object object = result.data;
                    if (object != null) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(object.toString());
                            // A true return lets the success path run, while a false return
                            // reports onFailed(0) here.
                            if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {
                                if (jsonObject.containsKey("status")) {
                                    callback.onGetAuthorInfoTaskSuccess(jsonObject.getIntValue("status"));
                                }
                            } else {
                                callback.onFailed(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Every failure branch ends in onFailed(0): a network error, a null result, null data, a parse
     * exception, a rejected response, or a missing "authorInfo" key. Success goes through
     * parseAuthorPerson, which calls onGetAuthorInfoSuccess. If "authorInfo" maps to null,
     * parseAuthorPerson reports onFailed(0) instead.
     */
    public void fetchAuthorInfo(AuthorInfoCallback callback) {
        if (callback == null) {
            return;
        }
        AuthorInfoApi.requestAuthorInfo(new ResponseCallback() {
            @Override
            public void onError(HttpException exception, String resultMsg) {
                callback.onFailed(0);
            }

            @Override
            public void onResponse(Result result) {
                if (result != null) {
                    Object object = result.data;
                    if (object != null) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(object.toString());
                            if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {
                                if (jsonObject.containsKey("authorInfo")) {
                                    JSONObject authorInfo = jsonObject.getJSONObject("authorInfo");
                                    parseAuthorPerson(authorInfo, callback);
                                } else {
                                    callback.onFailed(0);
                                }
                            } else {
                                callback.onFailed(0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailed(0);
                        }
                    } else {
                        callback.onFailed(0);
                    }
                } else {
                    callback.onFailed(0);
                }
            }
        });
    }

    /**
     * A null personModel sends nothing and calls no callback. On success only the error check is
     * applied to the response before onPostAuthorInfoSuccess is called.
     */
    public void postAuthorInfo(AuthorPersonModel personModel, AuthorInfoCallback callback) {
        if (callback == null) {
            return;
        }
        if (personModel != null) {
            AuthorInfoApi.submitAuthorInfo(personModel, new ResponseCallback() {
                @Override
                public void onError(HttpException exception, String resultMsg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    if (result != null) {
                        Object object = result.data;
                        if (object != null) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(object.toString());
                                if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {
                                    callback.onPostAuthorInfoSuccess();
                                } else {
                                    callback.onFailed(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFailed(0);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 网络请求接口回调
     */
    public interface AuthorInfoCallback extends FailureCallback {

        /**
         * Called only when the task response passed the error check and contains "status".
         */
        void onGetAuthorInfoTaskSuccess(int status);

        /**
         * Called from parseAuthorPerson with the model filled from the response's "authorInfo"
         * object.
         */
        void onGetAuthorInfoSuccess(AuthorPersonModel authorPersonModel);

        void onPostAuthorInfoSuccess();
    }
}
