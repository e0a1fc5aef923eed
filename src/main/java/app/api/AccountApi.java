/*
 * Builds authenticated account requests against TankeApplication.API_URL and hands them to
 * RequestService along with the caller's callback. Every method first reads the token from the
 * UserInfo singleton. When the token is null or blank, the method returns without sending anything
 * and without calling back. Both update methods target /v2/account/ followed by the current userId
 * and always send isChangeAvatar. updateProfile also writes the avatar Bitmap to a JPEG in the
 * image cache and switches from a form POST to a multipart POST when the avatar changes.
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.holder.AppPaths;
import app.util.CommonUtils;

public class AccountApi {

    /**
     * Sends a GET carrying only the token. A blank token such as "  " ends the call silently, so
     * callBack is never invoked.
     */
    public static void getAccountName(ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/account/name";
        Map<String, String> params = new HashMap<String, String>();
        String token = UserInfo.getInstance().getUserToken();
        if(token == null || token.trim().length() == 0) {
            return;
        }
        params.put("token", token);
        RequestService.getInstance().sendGet(api, params, callBack);
    }

    /**
     * Same precondition and token-only GET as getAccountName, sent to the signature path instead.
     */
    public static void getAccountSignature(ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/account/signature";
        Map<String, String> params = new HashMap<String, String>();
        String token = UserInfo.getInstance().getUserToken();
        if(token == null || token.trim().length() == 0) {
            return;
        }
        params.put("token", token);
        RequestService.getInstance().sendGet(api, params, callBack);
    }

    public static void updateNickname(String name,ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/v2/account/" + UserInfo.getInstance().userId;
        Map<String, String> params = new HashMap<String, String>();
        String token = UserInfo.getInstance().getUserToken();
        if(token == null || token.trim().length() == 0) {
            return;
        }
        params.put("token", token);
        params.put("isChangeAvatar","0");
        // Only a non-blank name is sent. For "  " the request still goes out, with just token and
        // isChangeAvatar=0 and no nickname.
        if(name != null && name.trim().length() != 0) {
            params.put("nickname", name);
        }
        RequestService.getInstance().sendPost(api, params, callBack);
    }

    /**
     * A sex of -1, or an empty signature or birthday, leaves that field out of the request. avatar
     * must be non-null when ischangeAvatar is true, because compress is called on it directly.
     */
    public static void updateProfile(Context context,Bitmap avatar,int sex,String signature,String birthday,boolean ischangeAvatar, ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/v2/account/" + UserInfo.getInstance().userId;
        Map<String, String> params = new HashMap<String, String>();
        String token = UserInfo.getInstance().getUserToken();
        if(token == null || token.trim().length() == 0) {
            return;
        }
        params.put("token", token);
        List<File> avatarFiles = new ArrayList<>();
        if(ischangeAvatar){
            params.put("isChangeAvatar","1");
            // The path is plain concatenation, so any separator before temp.jpg has to come from
            // the directory string. Every call reuses and overwrites this one file.
            String tempImagePath = AppPaths.getImageCacheDir(context)+"temp.jpg";
            File file = new File(tempImagePath);
            if(file.exists()){
                file.delete();
            }
            FileOutputStream out = null;
            try {
                file.createNewFile();
                out = new FileOutputStream(file);
                // Quality 100 is the top of the JPEG range 0 to 100, so the file holds the
                // least-compressed encoding of the bitmap.
                avatar.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // The failure is shown to the user through the application context, and the
                // finally block still runs afterwards.
                Toast.makeText(TankeApplication.getInstance(), "error:" + e.getMessage(), Toast.LENGTH_LONG).show();
            }finally {
                // the file is uploaded whenever the stream was opened and closed cleanly
                if(out!=null){
                    try {
                        out.close();
                        avatarFiles.add(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(TankeApplication.getInstance(), "error:" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

        }else {
            params.put("isChangeAvatar","0");
        }
        if(!CommonUtils.isEmpty(signature)){
            params.put("signature",signature);
        }
        if(sex != -1){
            params.put("sex",sex+"");
        }
        if(!CommonUtils.isEmpty(birthday)){
            params.put("birthday",birthday+"");
        }
        // The request type follows ischangeAvatar. When true it is multipart, with avatarFiles
        // under the field name file; otherwise it is a plain form POST with the same params.
        if(ischangeAvatar){
            RequestService.getInstance().sendPostMultipart(api,"file",avatarFiles,params,callBack);
        }else {
            RequestService.getInstance().sendPost(api,params,callBack);
        }

    }
}
