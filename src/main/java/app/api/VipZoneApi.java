/*
 * Loads VIP zone content with GET requests and delivers it as a Map to a DislikeDataCallback, in
 * the same shape as the audio calls. A null f returns at once; otherwise the UserInfo token and
 * paging values are sent, and result.data is parsed as a JSON object and gated by
 * ResponseErrorHandler. Any failure ends in onFailed(0). A list key is added only when its array
 * is present and non-null, so callers must treat every key as optional. getVipZones is the
 * exception: it hands back the whole reply as a JSON string.
 */
package app.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.talbezo.tanke.bean.VipAreaClassicArticleModel;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.ResponseErrorHandler;

public class VipZoneApi{

    /**
     * type is sent next to offset as decimal text, so offset 10 and type 2 give "10" and "2". The
     * reply may fill seriesList, subjectList, both or neither.
     */
    public static void getClassicVipZones(int offset,int type,final DislikeDataCallback f){
        if (f == null){
            return;
        }
        String url = TankeApplication.API_URL + "/vips/zones/classic";
        // Raw HashMap; a null token is stored as a null value.
        Map<String, String> map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("offset", String.valueOf(offset));
        map.put("type", String.valueOf(type));
        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    // result.data is turned into text with toString before parsing, so a null data
                    // throws here and lands in the catch.
                    JSONObject json = JSON.parseObject(result.data.toString());
                    // Results reach f only when handleResponseError returns true. Exceptions are
                    // printed and reported through onFailed(0).
                    if(ResponseErrorHandler.handleResponseError(json, f)){
                        // A fresh map, shadowing the request map, collects only the parsed lists.
                        Map<Object, Object> map = new HashMap<>();

                        if (json.containsKey("vipBookInfos")){
                            List<UpdataItemBean> bookList = new ArrayList<>();
                            JSONArray bookInfos = json.getJSONArray("vipBookInfos");
                            if (bookInfos != null){
                                for (int i = 0 ; i < bookInfos.size() ; i++){
                                    // Each element goes straight to the UpdataItemBean
                                    // constructor, with no null filtering here.
                                    JSONObject book = bookInfos.getJSONObject(i);
                                    UpdataItemBean model = new UpdataItemBean(book);
                                    // Discount is overwritten with -1 after construction for every
                                    // book, whatever the constructor read from the JSON.
                                    model.setDiscount(-1);
                                    bookList.add(model);
                                }
                                // The key is seriesList, although the JSON array is named
                                // vipBookInfos.
                                map.put("seriesList" , bookList);
                            }
                        }

                        if (json.containsKey("vipSubjectInfos")){
                            List<SubjectModel> subjectList = new ArrayList<>();
                            JSONArray subjects = json.getJSONArray("vipSubjectInfos");
                            if (subjects != null){
                                for (int i = 0 ; i < subjects.size() ; i++){
                                    JSONObject subject = subjects.getJSONObject(i);
                                    // Subjects are built one per element in the same way, but
                                    // without a discount override.
                                    SubjectModel model = new SubjectModel(subject);
                                    subjectList.add(model);
                                }
                                map.put("subjectList", subjectList);
                            }
                        }
                        f.onDataSuccessGet(map);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    f.onFailed(0);
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                f.onFailed(0);
            }
        });
    }


    /**
     * Articles come from hotArticleInfos and appear under bookList. getNewestVipWorks uses that
     * same key for a different model type, so the reader must know which method filled the map.
     */
    public static void getVipArticles(int offset, final DislikeDataCallback f) {
        if (f == null)
            return;
        String url = TankeApplication.API_URL + "/vips/zones/articles";
        Map<String, String> map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("offset", String.valueOf(offset));
        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject json = JSON.parseObject(result.data.toString());
                    // When handleResponseError returns false, this callback calls neither
                    // onDataSuccessGet nor onFailed itself.
                    if (ResponseErrorHandler.handleResponseError(json, f)) {
                        Map<Object, Object> map = new HashMap<>();
                        if (json.containsKey("hotArticleInfos")) {
                            List<VipAreaClassicArticleModel> bookList = new ArrayList();
                            JSON jsonParser = json.getJSONArray("hotArticleInfos");
                            if (jsonParser != null) {
                                // The array is serialised and re-parsed so fastjson binds each
                                // element to VipAreaClassicArticleModel. bookList is put only when
                                // the array is non-null.
                                bookList = JSON.parseArray(jsonParser.toJSONString(), VipAreaClassicArticleModel.class);
                                map.put("bookList", bookList);
                            }
                        }
                        f.onDataSuccessGet(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    f.onFailed(0);
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                f.onFailed(0);
            }
        });
    }

    /**
     * Each vipWorksInfos element becomes a VipAreaBookInfoModel through its JSONObject constructor
     * rather than through re-parsing, and the list goes under bookList.
     */
    public static void getNewestVipWorks(int offset,final DislikeDataCallback f){
        if (f == null)
            return;
        String url = TankeApplication.API_URL + "/vips/zones/newest";
        Map<String, String> map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        map.put("offset", String.valueOf(offset));
        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject json = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(json, f)) {
                        Map<Object, Object> map = new HashMap<>();
                        if (json.containsKey("vipWorksInfos")) {
                            JSONArray booksInfo = null;
                            List<VipAreaBookInfoModel> booksList = new ArrayList<VipAreaBookInfoModel>();
                            booksInfo = json.getJSONArray("vipWorksInfos");
                            if (booksInfo != null) {
                                for (int i = 0; i < booksInfo.size(); i++) {
                                    JSONObject jsonObject = booksInfo.getJSONObject(i);
                                    VipAreaBookInfoModel model = new VipAreaBookInfoModel(jsonObject);
                                    booksList.add(model);
                                }
                                map.put("bookList", booksList);
                            }
                        }
                        f.onDataSuccessGet(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    f.onFailed(0);
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                f.onFailed(0);
            }
        });
    }

    /**
     * Only the token is sent, with no offset, so the reply is fetched whole.
     */
    public static void getVipZones(final DislikeDataCallback f) {
        if (f == null)
            return;
        String url = TankeApplication.API_URL + "/vips/zones";
        Map<String, String> map = new HashMap();
        map.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject json = JSON.parseObject(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(json, f)) {
                        Map<Object, Object> map = new HashMap<>();
                        // The parsed object is serialised back to text, so callers get a JSON
                        // string under result and must parse it again.
                        String resultJson = json.toJSONString();
                        map.put("result", resultJson);
                        f.onDataSuccessGet(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    f.onFailed(0);
                }
            }

            // Transport errors are reported through onFailed(0), as in the other methods.
            @Override
            public void onError(HttpException error, String msg) {
                f.onFailed(0);
            }
        });
    }
}
