package com.valdazo.tanke.ui.morereplypage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.bean.ArticleLikeUser;

import java.util.ArrayList;

/**
 * The users picked last when mentioning someone (@), most recent first, kept in the app's
 * preferences so the pick lists can offer them again.
 */
public class ContactHistory {

    private static final String PREFS_NAME = "contact_history";
    private static final String KEY_CONTACTS = "contacts";
    /** How many recent contacts are kept. */
    private static final int MAX_CONTACTS = 10;

    private final SharedPreferences prefs;

    public ContactHistory(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored contacts, most recent first. */
    public ArrayList<ArticleLikeUser> getContacts() {
        ArrayList<ArticleLikeUser> contacts = new ArrayList<>();
        JSONArray array;
        try {
            array = JSON.parseArray(prefs.getString(KEY_CONTACTS, "[]"));
        } catch (RuntimeException e) {
            array = null;
        }
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                if (json != null) {
                    contacts.add(new ArticleLikeUser(json));
                }
            }
        }
        return contacts;
    }

    /** Puts the user first, dropping an older entry for the same user and the oldest beyond the limit. */
    public void record(ArticleLikeUser user) {
        if (user == null) {
            return;
        }
        ArrayList<ArticleLikeUser> contacts = getContacts();
        removeSame(contacts, user);
        contacts.add(0, user);
        while (contacts.size() > MAX_CONTACTS) {
            contacts.remove(contacts.size() - 1);
        }
        save(contacts);
    }

    public void addContact(ArticleLikeUser user) {
        record(user);
    }

    /** Stores the newer copy of a contact in its place; a user not in the history is not added. */
    public void replace(ArticleLikeUser user) {
        if (user == null) {
            return;
        }
        ArrayList<ArticleLikeUser> contacts = getContacts();
        for (int i = 0; i < contacts.size(); i++) {
            if (idOf(contacts.get(i)) == idOf(user)) {
                contacts.set(i, user);
                save(contacts);
                return;
            }
        }
    }

    private static void removeSame(ArrayList<ArticleLikeUser> contacts, ArticleLikeUser user) {
        for (int i = contacts.size() - 1; i >= 0; i--) {
            if (idOf(contacts.get(i)) == idOf(user)) {
                contacts.remove(i);
            }
        }
    }

    private static int idOf(ArticleLikeUser user) {
        return user.userId > 0 ? user.userId : user.id;
    }

    private void save(ArrayList<ArticleLikeUser> contacts) {
        JSONArray array = new JSONArray();
        for (ArticleLikeUser user : contacts) {
            JSONObject json = new JSONObject(true);
            json.put("userId", idOf(user));
            json.put("nickName", user.nickName != null ? user.nickName : user.name);
            json.put("headUrl", user.headUrl != null ? user.headUrl : user.portrait);
            json.put("signature", user.signature != null ? user.signature : user.description);
            array.add(json);
        }
        prefs.edit().putString(KEY_CONTACTS, array.toJSONString()).apply();
    }
}
