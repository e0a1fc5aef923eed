/*
 * Builds, fills, checks and submits a form for an author's real name, sex, phone, ID number, bank
 * card, bank, bank region and postal address. Start-up reads any stored AuthorPersonModel from
 * AppPrefs, asks AuthorInfoService for the task status and loads region data. The service then
 * calls back into onGetAuthorInfoTaskSuccess, onGetAuthorInfoSuccess or onFailed, and these decide
 * when displayTheContent builds the rows and whether their inputs are enabled. Rows are described
 * by AuthorInfoModel objects from initStaticInfo and drawn as InputAuthorItem views by
 * initInputList. Their EditTexts and tip views are kept in SparseArrays keyed by the ITEM_
 * constants, so getUserInputData can check them and copy them back into personModel. Sex chips and
 * the province, city and section pickers write straight into personModel and the index fields, and
 * every edit goes through initEditStatus, which switches the save button between its saved and
 * unsaved labels.
 */
package com.valdazo.tanke.ui.mypage;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.NavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import app.author.AuthorInfoService;
import app.author.RegionData;
import app.listitem.ItemClickListener;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import dialog.DialogUtil;

/**
 * Acts as the listener for row chip clicks, for the save and navigation buttons, and for every
 * result AuthorInfoService reports.
 */
public class AuthorInfoActivity extends SwipeBackActivity implements ItemClickListener, View.OnClickListener, AuthorInfoService.AuthorInfoCallback {
    /**
     * Anchor for the region picker popups; its descendant focusability is blocked while onCreate
     * sets up the screen and allowed again at the end.
     */
    public RelativeLayout rootLayout;
    public com.valdazo.tanke.widget.NavigationView navigationView;
    /**
     * Receives one InputAuthorItem for each entry in infoModels.
     */
    public LinearLayout messageLayout;
    public ScrollView scrollView;
    /**
     * Tip view of the sex row; getUserInputData shows it while no sex is chosen.
     */
    public TextView sexHintView;
    public TextView navigationCountView;
    /**
     * Gates chip clicks and picks which branch the tv_tags_count click takes; onCreate sets it to
     * true.
     */
    public boolean editMode;
    /**
     * Set only by onGetAuthorInfoTaskSuccess. While it is false, rows are built with disabled
     * inputs, chip clicks are ignored and the tv_tags_count branch does nothing.
     */
    public boolean loaded;
    /**
     * True when AppPrefs held a stored model at creation; it decides which callback builds the
     * form and whether the server copy is fetched afterwards.
     */
    public boolean hasLocalData;
    /**
     * Lets onFailed build the form only when no other path has built it yet.
     */
    public boolean contentDisplayed;
    /**
     * Set by initEditStatus; the save button submits only while it is true.
     */
    public boolean editEnabled;
    /**
     * Editable fields keyed by each row's ITEM_ constant. The sex row has no field, so it has no
     * entry here.
     */
    public SparseArray<EditText> inputEdits;
    /**
     * Working copy of the author data. It starts from the stored copy, may be replaced by the
     * server copy in onGetAuthorInfoSuccess, and receives what the user enters.
     */
    public AuthorPersonModel personModel;
    public TextView saveButton;
    public List<AuthorInfoModel> infoModels;
    /**
     * One popup shared by the province, city and section pickers.
     */
    public com.pickerview.OptionsPopup pickerDialog;
    /**
     * Backing list of that popup. Each picker clears and refills it, and each select listener
     * reads the chosen name from it.
     */
    public ArrayList<String> pickerOptions;
    /**
     * Tip views stored under the same keys as inputEdits, so both arrays line up index by index in
     * getUserInputData.
     */
    public SparseArray<TextView> hintTips;
    public AuthorInfoService presenter;
    /**
     * -1 means nothing is chosen; the first sex chip stores 1 and the second stores 0.
     */
    public int sexSelection;
    public List<SelectedItem> sexItems;
    /**
     * Chips of the type-2 region row: index 0 is the province, 1 the city and 2 the section.
     */
    public List<SelectedItem> bankPlaceItems;
    /**
     * Maps each display position to an ITEM_ constant.
     */
    public int[] orderList;
    /**
     * The ITEM_ values serve as row ids, as the level stored on each AuthorInfoModel and as the
     * keys of inputEdits and hintTips.
     */
    public static final int ITEM_COUNT = 8;
    public static final int ITEM_TRUE_NAME = 0;
    public static final int ITEM_SEX = 1;
    public static final int ITEM_PHONE = 2;
    public static final int ITEM_ID_NUMBER = 3;
    public static final int ITEM_CARD_NUMBER = 4;
    public static final int ITEM_BANK = 5;
    public static final int ITEM_BANK_PLACE = 6;
    public static final int ITEM_POST_PLACE = 7;
    //项目所有的地区数据
    public RegionData cityData;
    /**
     * Indexes into cityData for the chosen province, city and section; -1 means not chosen.
     * Choosing a higher level resets the lower ones in setBankPlace.
     */
    public int provinceIndex;
    public int cityIndex;
    public int sectionIndex;
    /**
     * Chip labels for the region row, each either a stored value or its placeholder.
     */
    public List<String> bankPlaceValues;
    /**
     * Placeholder labels in chip order (province, city, section); resetTheBankPlace restores chips
     * from this list by the same index.
     */
    public List<String> defaultPlaceTexts;

    /**
     * Reads stored data, starts the status request and loads regions, but builds no rows; a
     * service callback later calls displayTheContent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_author_info);
        // Turns off the system's forced contrast scrim behind the navigation bar, a call available
        // from Android 10 (Q) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }
        rootLayout = (RelativeLayout) find(R.id.rl_author_info_root);
        navigationView = (NavigationView) find(R.id.uv_author_info);
        messageLayout = (LinearLayout) find(R.id.ll_author_info_message);
        scrollView = (ScrollView) find(R.id.sv_author_info);
        saveButton = (TextView) find(R.id.tv_author_info_save);
        saveButton.setOnClickListener(this);
        // The presenter is needed before initLocalData's follow-ups and getItCanPush, which pass
        // this activity as the callback.
        if (presenter == null) {
            presenter = new AuthorInfoService();
        }
        //建立试图后就读取本地的数据
        initLocalData();
        initSaveButton(hasLocalData);
        getItCanPush();
        // Marks sex and region as not chosen yet.
        sexSelection = -1;
        provinceIndex = -1;
        cityIndex = -1;
        sectionIndex = -1;
        loaded = false;
        inputEdits = new SparseArray<>();
        pickerOptions = new ArrayList<>();
        hintTips = new SparseArray<>();
        infoModels = new ArrayList<>();
        defaultPlaceTexts = new ArrayList<>();
        initData();
        // Ensures a model exists when nothing was stored, so later code can write into it.
        if (personModel == null) {
            personModel = new AuthorPersonModel();
        }
        // Children cannot take focus while the navigation view, theme and regions are set up;
        // focus is allowed again at the end of this method.
        rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        initNavigationView();
        refreshTheme();
        // Replaces cityData with the presenter's result; the check below leaves an empty
        // RegionData if that result is null.
        getAllcityInChina();
        if (cityData == null) {
            cityData = new RegionData();
        }

        // Starts in edit mode, so a tv_tags_count click goes straight to validation.
        editMode = true;
        rootLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * The order must match the region chips, because resetTheBankPlace restores chip i from entry
     * i.
     */
    public void initData() {
        defaultPlaceTexts.add(getString(R.string.province));
        defaultPlaceTexts.add(getString(R.string.city));
        defaultPlaceTexts.add(getString(R.string.section));
    }

    /**
     * Only a non-null stored model sets hasLocalData; otherwise personModel keeps its current
     * value.
     */
    public void initLocalData() {
        AuthorPersonModel localAuthorInfo = AppPrefs.getAuthorPersonModel();
        if (localAuthorInfo != null) {
            personModel = localAuthorInfo;
            hasLocalData = true;
        }
    }

    /**
     * true shows the already-saved label and false shows the save label.
     */
    public void initSaveButton(boolean enable) {
        if (enable) {
            saveButton.setText(R.string.already_save);
        } else {
            saveButton.setText(R.string.save_button);
        }
    }

    /**
     * The answer arrives in onGetAuthorInfoTaskSuccess or onFailed.
     */
    public void getItCanPush() {
        if (presenter != null) {
            presenter.fetchAuthorTaskStatus(this);
        }
    }

    /**
     * Builds the rows from personModel as it is at this moment. When loaded and local data exist,
     * it then asks for the server copy. When not loaded, it calls the empty addCanNotInputText
     * hook.
     */
    public void displayTheContent() {
        contentDisplayed = true;
        initOrderList();
        initStaticInfo();
        initInputList();
        if (loaded) {
            if (hasLocalData) {
                presenter.fetchAuthorInfo(this);
            }
        } else {
            addCanNotInputText();
        }
    }

    public void getAllcityInChina() {
        if (presenter != null) {
            cityData = presenter.loadChinaRegions(this);
        }
    }

    /**
     * Empty hooks: this one is called when content is shown before the task status arrives, and
     * addPassInputText when a server copy is adopted.
     */
    public void addCanNotInputText() {
    }

    public void addPassInputText() {
    }

    /**
     * With the identity mapping, rows appear in ITEM_ order. Changing the values reorders rows,
     * and the length must stay ITEM_COUNT because initStaticInfo reads one entry per position.
     */
    public void initOrderList() {
        orderList = new int[8];
        orderList[ITEM_TRUE_NAME] = ITEM_TRUE_NAME;
        orderList[ITEM_SEX] = ITEM_SEX;
        orderList[ITEM_PHONE] = ITEM_PHONE;
        orderList[ITEM_ID_NUMBER] = ITEM_ID_NUMBER;
        orderList[ITEM_CARD_NUMBER] = ITEM_CARD_NUMBER;
        orderList[ITEM_BANK] = ITEM_BANK;
        orderList[ITEM_BANK_PLACE] = ITEM_BANK_PLACE;
        orderList[ITEM_POST_PLACE] = ITEM_POST_PLACE;

    }

    /**
     * Builds one AuthorInfoModel per position and reuses its fields as row settings. name is the
     * title, location is the input hint (left blank for the chip-only row), verified selects a
     * number keyboard, coverUrl is the required-field tip, followed shows the required marker,
     * type is 0 for text, 1 for the sex chips and 2 for region chips, and signature is the current
     * value.
     */
    public void initStaticInfo() {
        for (int i = 0; i < ITEM_COUNT; i++) {
            if (personModel == null) {
                personModel = new AuthorPersonModel();
            }
            AuthorInfoModel infoModel = new AuthorInfoModel();
            // Positions beyond orderList produce no row.
            if (orderList != null && orderList.length > i) {
                switch (orderList[i]) {
                    case ITEM_TRUE_NAME:
                        infoModel.setName(getString(R.string.author_info_name));
                        infoModel.setLocation(getString(R.string.mine_author_info_hint));
                        infoModel.setVerified(false);
                        infoModel.setCoverUrl(getString(R.string.please_input_tips) + getString(R.string.author_info_name));
                        infoModel.setFollowed(true);
                        infoModel.setType(0);
                        infoModel.setSignature(personModel.getTrueName());
                        break;
                    // No location is set here, so initInputList renders this row as chips only,
                    // with the two tag labels as chips.
                    case ITEM_SEX:
                        infoModel.setName(getString(R.string.author_info_sex));
                        infoModel.setCoverUrl(getString(R.string.please_input_tips) + getString(R.string.author_info_sex));
                        List<String> sexList = new ArrayList<>();
                        sexList.add(getString(R.string.male));
                        sexList.add(getString(R.string.female));
                        infoModel.setTags(sexList);
                        infoModel.setFollowed(true);
                        infoModel.setType(1);
                        // Preloads the stored sex so initInputList can mark the matching chip.
                        sexSelection = personModel.getSex();
                        break;
                    case ITEM_PHONE:
                        infoModel.setName(getString(R.string.author_info_phone));
                        infoModel.setLocation(getString(R.string.mine_author_phone_hint));
                        // verified=true gives this field a number keyboard.
                        infoModel.setVerified(true);
                        // homepage holds a "field + not right" message for this row.
                        infoModel.setHomepage(getString(R.string.author_info_phone) + getString(R.string.input_not_right));
                        infoModel.setCoverUrl(getString(R.string.please_input_tips) + getString(R.string.author_info_phone));
                        infoModel.setType(0);
                        infoModel.setFollowed(true);
                        infoModel.setSignature(personModel.getMobilePhone());
                        break;
                    case ITEM_ID_NUMBER:
                        infoModel.setName(getString(R.string.author_info_id_number));
                        infoModel.setLocation(getString(R.string.mine_author_id_number_hint));
                        infoModel.setHomepage(getString(R.string.author_info_id_number) + getString(R.string.input_not_right));
                        infoModel.setCoverUrl(getString(R.string.please_input_tips) + getString(R.string.author_info_id_number));
                        infoModel.setType(0);
                        infoModel.setFollowed(true);
                        infoModel.setVerified(false);
                        infoModel.setSignature(personModel.getIdNumber());
                        break;
                    case ITEM_CARD_NUMBER:
                        infoModel.setName(getString(R.string.author_info_bank_number));
                        infoModel.setLocation(getString(R.string.mine_author_bank_number_hint));
                        infoModel.setVerified(true);
                        infoModel.setCoverUrl(getString(R.string.please_input_tips) + getString(R.string.author_info_bank_number));
                        infoModel.setType(0);
                        infoModel.setFollowed(true);
                        infoModel.setSignature(personModel.getCardNumber());
                        break;
                    case ITEM_BANK:
                        infoModel.setName(getString(R.string.author_info_bank));
                        infoModel.setLocation(getString(R.string.mine_author_bank_hint));
                        infoModel.setCoverUrl(getString(R.string.please_input_tips) + getString(R.string.author_info_bank));
                        infoModel.setType(0);
                        infoModel.setFollowed(true);
                        infoModel.setSignature(personModel.getBank());
                        break;
                    case ITEM_BANK_PLACE:
                        infoModel.setName(getString(R.string.author_info_bank_place));
                        infoModel.setLocation(getString(R.string.mine_author_bank_place_hint));
                        infoModel.setCoverUrl(getString(R.string.please_input_tips) + getString(R.string.author_info_bank_place));
                        // For each of province, city and section, an empty stored value falls back
                        // to its placeholder. For example, province "A" with an empty city and
                        // section gives the labels [A, city placeholder, section placeholder].
                        bankPlaceValues = new ArrayList<>();
                        if (!"".equals(personModel.getProvince())) {
                            bankPlaceValues.add(personModel.getProvince());
                        } else {
                            bankPlaceValues.add(getString(R.string.province));
                        }
                        if (!"".equals(personModel.getCity())) {
                            bankPlaceValues.add(personModel.getCity());
                        } else {
                            bankPlaceValues.add(getString(R.string.city));
                        }
                        if (!"".equals(personModel.getSession())) {
                            bankPlaceValues.add(personModel.getSession());
                        } else {
                            bankPlaceValues.add(getString(R.string.section));
                        }
                        infoModel.setTags(bankPlaceValues);
                        infoModel.setFollowed(true);
                        // Type 2 tells initInputList to keep this row's chips in bankPlaceItems
                        // and to show the chip icons.
                        infoModel.setType(2);
                        // The text field of the region row holds the bank address detail, separate
                        // from the three chips.
                        infoModel.setSignature(personModel.getBankAddress());
                        break;
                    case ITEM_POST_PLACE:
                        infoModel.setName(getString(R.string.new_author_info_post_place));
                        infoModel.setLocation(getString(R.string.author_info_post_place_hint));
                        // This tip is a fixed literal rather than a resource string.
                        infoModel.setCoverUrl("请填写收件地址");
                        infoModel.setType(0);
                        infoModel.setFollowed(true);
                        infoModel.setSignature(personModel.getPostPlace());
                        break;
                    default:
                        break;
                }
                // The ITEM_ constant becomes the key under which the row's field and tip are
                // stored.
                infoModel.setLevel(orderList[i]);
                if (infoModels != null) {
                    infoModels.add(infoModel);
                }
            }
        }
    }

    /**
     * Turns each model into an InputAuthorItem and appends it to messageLayout. It wires fields,
     * hints, keyboards, chips, the required marker and the tip text, then registers the field and
     * tip views by level.
     */
    public void initInputList() {
        if (messageLayout != null && infoModels != null) {
            for (int i = 0; i < infoModels.size(); i++) {
                AuthorInfoModel model = infoModels.get(i);
                InputAuthorItem item = new InputAuthorItem(this);
                // The watcher is added before setText below, and Android fires it on setText, so
                // filling a stored value already calls initEditStatus(true).
                initEditChangeListener(item.getEd_input_info());
                if (model != null) {
                    item.getTv_title().setText(model.getName());
                    // Before the task status arrives, fields are shown but disabled.
                    if (!loaded) {
                        item.getEd_input_info().setEnabled(false);
                    }
                    // A blank location marks the sex row, which gets chips instead of a text
                    // field.
                    if (StringUtils.isBlank(model.getLocation())) {
                        item.hideInput();
                        sexItems = item.getSelectedItems();
                        if (personModel.getSex() != -1) {
                            // A stored 1 selects chip 0 and any other stored value selects chip 1,
                            // matching onFirstItemClick, which stores 1 for chip 0. For example, a
                            // stored sex of 0 gives beSelected 1.
                            int beSelected = sexSelection == 1 ? 0 : 1;
                            item.setBeSelected(beSelected);
                        }
                        sexHintView = item.getTv_hint_tips();
                    } else {
                        item.showInput();
                        // Within this branch, list index 1 gets setType(0) and every other index
                        // gets setType(1).
                        if (i == 1) {
                            item.setType(0);
                        } else {
                            item.setType(1);
                        }
                        if (model.getType() == 2) {
                            bankPlaceItems = item.getSelectedItems();
                        }
                        item.getEd_input_info().setText(model.getSignature());
                        item.getEd_input_info().setHint(model.getLocation());
                        // Rows marked verified (phone, card number) use a number keyboard.
                        if (model.isVerified()) {
                            item.getEd_input_info().setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            item.getEd_input_info().setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                        item.getEd_input_info().setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        // Stored under the level, not the list index, so getUserInputData maps
                        // each field back to its ITEM_ constant.
                        if (inputEdits != null) {
                            inputEdits.put(model.getLevel(), item.getEd_input_info());
                        }
                        if (hintTips != null) {
                            hintTips.put(model.getLevel(), item.getTv_hint_tips());
                        }
                    }
                    // Rows without tags hide the chip container. Otherwise only as many tags as
                    // the item has chips are shown, and extra tags are skipped.
                    if (model.getTags().size() == 0) {
                        item.getLl_selected_items().setVisibility(View.GONE);
                    } else {
                        item.getLl_selected_items().setVisibility(View.VISIBLE);
                        item.setOnSelectedItemClick(this);
                        for (int j = 0; j < model.getTags().size(); j++) {
                            if (item.getSelectedItems().size() > j) {
                                SelectedItem selectedItem = item.getSelectedItems().get(j);
                                if (selectedItem != null) {
                                    selectedItem.setVisibility(View.VISIBLE);
                                    selectedItem.getTv_title_input().setText(model.getTags().get(j));
                                    // Sex chips (type 1) hide their icon, while region chips (type
                                    // 2) show it.
                                    switch (model.getType()) {
                                        case 1:
                                            selectedItem.getIv_title_input().setVisibility(View.GONE);
                                            break;
                                        case 2:
                                            selectedItem.getIv_title_input().setVisibility(View.VISIBLE);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    if (model.isFollowed()) {
                        item.getTv_hint_must_input().setVisibility(View.VISIBLE);
                    } else {
                        item.getTv_hint_must_input().setVisibility(View.GONE);
                    }
                    item.getTv_hint_tips().setText(model.getCoverUrl());
                    item.applyTheme();
                }
                messageLayout.addView(item);
            }
        }
    }

    /**
     * Sets the back action and title and hides the count view, keeping a reference to it.
     */
    public void initNavigationView() {
        if (navigationView != null) {
            navigationView.setLeftReturn(this);
            navigationView.getTv_tags_title().setText(R.string.mine_author_info);
            navigationView.getTv_tags_count().setVisibility(View.GONE);
            navigationCountView = navigationView.getTv_tags_count();
        }
    }

    /**
     * The label is the inverse of canSave: an edit (true) shows the save label, and false shows
     * the already-saved label.
     */
    public void initEditStatus(boolean canSave) {
        editEnabled = canSave;
        initSaveButton(!canSave);
    }

    public void initEditChangeListener(EditText editText) {
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    initEditStatus(true);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Decides whether the server copy replaces personModel. It returns true when nothing is stored
     * and the server copy is non-null; otherwise the server copy's toString must equal the current
     * model's; a null server copy gives false. For example, with stored data and a server copy
     * whose phone differs, the result is false and the local model is kept.
     */
    public boolean checkUserInfo(AuthorPersonModel localData) {
        if (AppPrefs.getAuthorPersonModel() == null && localData != null) {
            return true;
        } else if (localData != null && personModel != null) {
            return localData.toString().equals(personModel.toString());
        } else {
            return false;
        }
    }

    /**
     * Returns true only when every check passes: a sex is chosen, each registered field is
     * non-blank, the region row also has province, city and section, and the ID number is valid.
     * Tips are shown or hidden as it goes, and values are copied into personModel even when the
     * result is false. For example, a filled name and a blank phone show the phone tip and return
     * false, with the name already stored.
     */
    public boolean getUserInputData() {
        boolean showTip = true;
        if (personModel == null) {
            personModel = new AuthorPersonModel();
        }
        // The sex check applies only once the sex row has been built.
        if (sexHintView != null) {
            if (sexSelection == -1) {
                sexHintView.setVisibility(View.VISIBLE);
                showTip = false;
            } else {
                personModel.setSex(sexSelection);
                sexHintView.setVisibility(View.GONE);
            }
        }
        // SparseArray iterates in ascending key order, so fields are checked from ITEM_TRUE_NAME
        // upward.
        for (int i = 0; i < inputEdits.size(); i++) {
            EditText item = inputEdits.valueAt(i);
            int key = inputEdits.keyAt(i);
            if (item != null) {
                String hintEditString = item.getText().toString();
                // hintTips.valueAt(i) relies on hintTips holding the same keys as inputEdits,
                // which initInputList ensures by storing both under the same level.
                if (i < hintTips.size()) {
                    TextView hintView = hintTips.valueAt(i);
                    if (hintView != null) {
                        if (key == ITEM_BANK_PLACE) {
                            // The region row needs both the address text and all three region
                            // parts chosen.
                            if (StringUtils.isBlank(hintEditString) || StringUtils.isBlank(personModel.getProvince()) ||
                                    StringUtils.isBlank(personModel.getCity()) || StringUtils.isBlank(personModel.getSession())) {
                                hintView.setVisibility(View.VISIBLE);
                                showTip = false;
                            } else {
                                hintView.setVisibility(View.GONE);
                            }
                        } else {
                            if (!StringUtils.isBlank(hintEditString)) {
                                hintView.setVisibility(View.GONE);
                            } else {
                                hintView.setVisibility(View.VISIBLE);
                                showTip = false;
                            }
                        }
                    }
                }
                switch (key) {
                    case ITEM_TRUE_NAME:
                        personModel.setTrueName(item.getText().toString());
                        break;
                    case ITEM_PHONE:
                        personModel.setMobilePhone(item.getText().toString());
                        break;
                    case ITEM_ID_NUMBER:
                        // Only an ID number that passes CommonUtils.isIdCard is stored; otherwise
                        // a short toast with an empty message appears and the result becomes
                        // false.
                        if (CommonUtils.isIdCard(item.getText().toString())) {
                            personModel.setIdNumber(item.getText().toString());
                        } else {
                            CommonUtils.showShortToast("");
                            showTip = false;
                        }
                        break;
                    case ITEM_CARD_NUMBER:
                        personModel.setCardNumber(item.getText().toString());
                        break;
                    case ITEM_BANK:
                        personModel.setBank(item.getText().toString());
                        break;
                    case ITEM_BANK_PLACE:
                        personModel.setBankAddress(item.getText().toString());
                        break;
                    case ITEM_POST_PLACE:
                        personModel.setPostPlace(item.getText().toString());
                        break;
                    default:
                        break;
                }
            }
        }
        return showTip;
    }


    /**
     * Position 0 is handled as the sex row and 1 as the region row. Clicks are ignored until the
     * task status has arrived and while not in edit mode.
     */
    @Override
    public void onFirstItemClick(int position) {
        if (!editMode || !loaded) {
            return;
        }
        switch (position) {
            case 0:
                // The first sex chip stores 1, the value initInputList maps back to chip 0.
                sexSelection = 1;
                if (sexItems != null && 1 < sexItems.size()) {
                    SelectedItem maleItem = sexItems.get(0);
                    if (maleItem != null) {
                        maleItem.setIsSelected(true);
                    }
                    SelectedItem femaleItem = sexItems.get(1);
                    if (femaleItem != null) {
                        femaleItem.setIsSelected(false);
                    }
                }
                initEditStatus(true);
                break;
            case 1:
                // The first region chip always opens the province picker.
                addChooseProvinceWindow();
                break;
            default:
                break;
        }
    }

    /**
     * For the sex row, the second chip stores 0, selects chip 1 and clears chip 0. For the region
     * row, it opens the city list of the chosen province.
     */
    @Override
    public void onSecondItemClick(int position) {
        if (!editMode || !loaded) {
            return;
        }
        switch (position) {
            case 0:
                sexSelection = 0;
                if (sexItems != null && 1 < sexItems.size()) {
                    SelectedItem maleItem = sexItems.get(1);
                    if (maleItem != null) {
                        maleItem.setIsSelected(true);
                    }
                    SelectedItem femaleItem = sexItems.get(0);
                    if (femaleItem != null) {
                        femaleItem.setIsSelected(false);
                    }
                }
                initEditStatus(true);
                break;
            case 1:
                // A city list exists only after a province is chosen, so the picker waits for
                // provinceIndex.
                if (provinceIndex != -1) {
                    addChooseCityWindow(provinceIndex);
                } else {
                    CommonUtils.showShortToast("还没有选择省哦");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Only the region row's third chip is handled: it opens the section picker once a city is
     * chosen.
     */
    @Override
    public void onThirdItemClick(int position) {
        if (!editMode || !loaded) {
            return;
        }
        switch (position) {
            case 1:
                if (cityIndex != -1) {
                    addChooseSectionWindow(cityIndex);
                } else {
                    CommonUtils.showShortToast("还没有选择市哦");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records a picked index and clears everything below it. For example, picking province 3 after
     * city 5 and section 2 sets cityIndex and sectionIndex to -1, restores the city and section
     * chip labels, and empties the model's city and session.
     */
    public void setBankPlace(int type, int position) {
        if (personModel != null) {
            switch (type) {
                case 0:
                    provinceIndex = position;
                    cityIndex = -1;
                    sectionIndex = -1;
                    resetTheBankPlace(1);
                    personModel.setCity("");
                    personModel.setSession("");
                    break;
                case 1:
                    cityIndex = position;
                    sectionIndex = -1;
                    resetTheBankPlace(2);
                    personModel.setSession("");
                    break;
                case 2:
                    sectionIndex = position;
                    break;
            }
        }
    }

    /**
     * Restores chip labels from start to the last chip, using defaultPlaceTexts by the same index.
     * It expects bankPlaceItems to be set, which happens when the region row is built.
     */
    public void resetTheBankPlace(int start) {
        for (int i = start; i < bankPlaceItems.size(); i++) {
            SelectedItem item = bankPlaceItems.get(i);
            if (item != null && i < defaultPlaceTexts.size()) {
                item.getTv_title_input().setText(defaultPlaceTexts.get(i));
            }
        }
    }

    /**
     * Each picker clears pickerOptions, fills it with its level's names, resets the wheel to 0,
     * replaces the select listener and shows the shared popup at the bottom of rootLayout. Any
     * exception is swallowed, so a failure simply shows no popup.
     */
    public void addChooseProvinceWindow() {
        try {
            if (pickerDialog == null) {
                pickerDialog = new com.pickerview.OptionsPopup(this, "", true);
            }
            pickerOptions.clear();
            pickerOptions.addAll(cityData.getProvinces());
            pickerDialog.setItems(pickerOptions);
            pickerDialog.setSubItems(null);
            pickerDialog.setSelectOptions(0, 0, 0);
            pickerDialog.setOnSelectListener(new com.pickerview.OptionsPopup.OnOptionSelectListener() {

                @Override
                public void onOptionSelected(int options1, int options2, int options3) {
                    // The listener runs later and reads pickerOptions, which holds this picker's
                    // list while its popup is open.
                    if (pickerOptions.size() > options1) {
                        String provinceName = pickerOptions.get(options1);
                        personModel.setProvince(provinceName);
                        if (bankPlaceItems != null && 0 < bankPlaceItems.size()) {
                            SelectedItem selected = bankPlaceItems.get(0);
                            if (selected != null) {
                                selected.getTv_title_input().setText(provinceName);
                            }
                        }
                        initEditStatus(true);
                        // The chip label is set first; setBankPlace then clears city and session
                        // in the model and resets the lower chip labels.
                        setBankPlace(0, options1);
                    }
                }
            });
            pickerDialog.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Lists the cities of the province at the given index; an index outside cities leaves the list
     * empty.
     */
    public void addChooseCityWindow(final int province) {
        try {
            if (pickerDialog == null) {
                pickerDialog = new com.pickerview.OptionsPopup(this, "", true);
            }
            pickerOptions.clear();
            if (cityData.getCities().size() > province) {
                pickerOptions.addAll(cityData.getCities().get(province));
            }
            pickerDialog.setItems(pickerOptions);
            pickerDialog.setSubItems(null);
            pickerDialog.setSelectOptions(0, 0, 0);
            pickerDialog.setOnSelectListener(new com.pickerview.OptionsPopup.OnOptionSelectListener() {

                @Override
                public void onOptionSelected(int options1, int options2, int options3) {

                    if (pickerOptions.size() > options1) {
                        String cityName = pickerOptions.get(options1);
                        if (personModel != null) {
                            personModel.setCity(cityName);
                        }
                        if (bankPlaceItems != null && 1 < bankPlaceItems.size()) {
                            SelectedItem selected = bankPlaceItems.get(1);
                            if (selected != null) {
                                selected.getTv_title_input().setText(cityName);
                            }
                        }
                        initEditStatus(true);
                        setBankPlace(1, options1);
                    }
                }
            });

            pickerDialog.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks up sections through the provinceIndex and cityIndex fields rather than the parameter.
     * An index error ends in the catch, and no popup appears.
     */
    public void addChooseSectionWindow(int city) {
        try {
            if (pickerDialog == null) {
                pickerDialog = new com.pickerview.OptionsPopup(this, "", true);
            }
            pickerOptions.clear();
            pickerOptions.addAll(cityData.getAreas().get(provinceIndex).get(cityIndex));
            pickerDialog.setItems(pickerOptions);
            pickerDialog.setSubItems(null);
            pickerDialog.setSelectOptions(0, 0, 0);
            pickerDialog.setOnSelectListener(new com.pickerview.OptionsPopup.OnOptionSelectListener() {

                @Override
                public void onOptionSelected(int options1, int options2, int options3) {
                    if (pickerOptions.size() > options1) {
                        String sectionName = pickerOptions.get(options1);
                        // Choosing a section clears nothing below it; setBankPlace only records
                        // the index.
                        personModel.setSession(sectionName);
                        if (bankPlaceItems != null && 2 < bankPlaceItems.size()) {
                            SelectedItem selected = bankPlaceItems.get(2);
                            if (selected != null) {
                                selected.getTv_title_input().setText(sectionName);
                            }
                        }
                        initEditStatus(true);
                        setBankPlace(2, options1);
                    }
                }
            });
            pickerDialog.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * The tv_tags_count branch acts only after the task status arrives. Out of edit mode it enters
     * edit mode; in edit mode it validates and asks for confirmation. The save button also
     * requires editEnabled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tags_count:
                if (navigationView != null && loaded) {
                    if (!editMode) {
                        navigationView.getTv_tags_count().setText(R.string.submit);
                        editMode = true;
                        rootLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    } else {
                        boolean hintUser = getUserInputData();
                        if (hintUser && presenter != null) {
                            showPushDialog();
                        }
                    }
                }
                break;
            case R.id.tv_author_info_save:
                // getUserInputData runs before editEnabled is checked, so tips and the model are
                // updated even when nothing was edited.
                if (getUserInputData() && editEnabled && presenter != null) {
                    showPushDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the form once with the current state. If the task status never arrived, loaded is
     * still false and the fields stay disabled.
     */
    @Override
    public void onFailed(int errorCode) {
        if (!contentDisplayed) {
            displayTheContent();
        }
    }

    /**
     * The label shows saved whenever the server returned a model. The server copy is adopted only
     * when checkUserInfo agrees, and the form is built here only without local data, because with
     * local data displayTheContent already ran before this fetch. A null server copy builds
     * nothing here.
     */
    @Override
    public void onGetAuthorInfoSuccess(AuthorPersonModel personModel) {
        initSaveButton(personModel != null);
        if (checkUserInfo(personModel)) {
            this.personModel = personModel;
            addPassInputText();
            if (!hasLocalData) {
                displayTheContent();
            }
        }
    }


    /**
     * Enables editing, then takes one of two paths. With local data, it builds the form now and
     * displayTheContent fetches the server copy. Without local data, it fetches first and
     * onGetAuthorInfoSuccess builds the form.
     */
    @Override
    public void onGetAuthorInfoTaskSuccess(int message) {
        loaded = true;
        if (hasLocalData) {
            displayTheContent();
        } else {
            presenter.fetchAuthorInfo(this);
        }
    }

    /**
     * Confirms the submission with a toast and closes the screen.
     */
    @Override
    public void onPostAuthorInfoSuccess() {
        CommonUtils.showShortToast("提交成功，请耐心等候");
        finish();
    }

    /**
     * Applies theme colours to the root, navigation view and scroll view, and gives the save
     * button its rounded drawable; each view is skipped when null.
     */
    public void refreshTheme() {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (navigationView != null) {
            navigationView.refreshTheme();
        }
        if (scrollView != null) {
            scrollView.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (saveButton != null) {
            saveButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        }

    }

    /**
     * Shows a confirmation dialog with a cancel button and empty action arrays; any exception
     * while showing it is swallowed.
     */
    public final void showPushDialog(){
        try {
            DialogUtil.show(this, 0, R.string.push_author_info_or_not, R.string.cancle,null ,
                    new int[]{}, new DialogUtil.DialogAction[]{});
        } catch (Exception ignored) {
        }
    }
}
