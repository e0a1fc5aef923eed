/*
 * Binds followed users to list rows, where some entries act as section headers and the rest show a
 * member with avatar, signature and follow button. getView reuses a per-row ItemHolder stored in
 * the view's tag and records every holder it creates, so refreshColors can re-theme all live rows.
 * Search highlighting is driven by highlightText and highlightType. setHighlight stores them, and
 * the notifyDataSetChanged override clears the text again on any later data change. The follow
 * button goes through ItemHolder: bindItem paints it and installs the click, bindFollow starts the
 * follow request, and applyFollowState writes the returned status into the item, repainting only
 * if the holder still shows that item.
 */
package app.group;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mypage.FollowManager;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.config4.UserSession;
import app.follow.FollowController;
import app.page.type.FollowStatus;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.TextSplitUtils;
import app.util.ThemeManager;
import subscription.SubjectActionListener;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class GroupMemberAdapter extends ArrayAdapter<AttentionUserInfo> implements SectionIndexer {

    public Context context;
    public List<AttentionUserInfo> items;
    public OnItemClickListener listener;
    /**
     * An item whose special title tag is in this list is drawn as a section header and reported as
     * not enabled. getView and isEnabled call contains on it directly, so it is expected to be
     * non-null.
     */
    public List<String> disabledItems = null;
    public boolean hideAttentionButton = false;
    /**
     * 0 and 8 are the values of View.VISIBLE and View.GONE.
     */
    public final int visibleFlag = 0;
    public final int goneFlag = 8;

    public GroupMemberAdapter(boolean hideAttentionButton, Context context, List<AttentionUserInfo> items, List<String> disabledItems, OnItemClickListener listener) {
        super(context, 0, items);
        this.hideAttentionButton = hideAttentionButton;
        this.items = items;
        this.disabledItems = disabledItems;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keyword to highlight in nicknames. It is used only while highlightType is positive and this
     * is non-null.
     */
    public String highlightText;
    public int highlightType = 0;

    public GroupMemberAdapter(boolean hideAttentionButton, Context context, List<AttentionUserInfo> items, List<String> disabledItems, OnItemClickListener listener, int highlightType) {
        super(context, 0, items);
        this.hideAttentionButton = hideAttentionButton;
        this.items = items;
        this.disabledItems = disabledItems;
        this.context = context;
        this.listener = listener;
        this.highlightType = highlightType;
    }

    /*
     * highlight搜索关键字
     * text: 要显示的内容
     * keyWord: 被高亮的内容
     * textView: 内容显示的Text
     * type: 1 正常高亮，2 全拼匹配，3 拼音首字符
     */
    public void highlightText(String text, String keyWord, TextView textView, int type) {
        if (type == 1) {

            /** 高亮*/
            String lowerKeyWord = keyWord.toLowerCase();
            ForegroundColorSpan highlight = new ForegroundColorSpan(ThemeManager.darkGreen);
            SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
            String lowerText = text.toLowerCase();
            // Type 1 is a case-insensitive substring match, and only the first occurrence gets a
            // span; for "Abcab" with keyword "AB", only characters 0 to 2 are coloured.
            int index = lowerText.indexOf(lowerKeyWord);
            if (index != -1) {
                spannableStr.setSpan(highlight, index, index + lowerKeyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableStr);
            } else {
                textView.setText(text);
            }

        } else if (type == 2) {

            /** 全拼匹配*/
            String lowerKeyWord = keyWord.toLowerCase();
            SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
            String[] spells = TextSplitUtils.getSpells(text);
            boolean isFirst = true;
            String shortStr = "";

            List<Integer> nameList = new ArrayList<Integer>();

            // The first spell must match as a whole syllable, and once a whole syllable has been
            // consumed, later spells match on their first letter alone. For spells {"bei","jing"}
            // and keyword "beij": i=0 checks "bei", which is contained, so the keyword becomes "j"
            // and index 0 is kept; i=1 checks "j", which is contained, so index 1 is kept as well.
            for (int i = 0; i < spells.length; i++) {
                if (isFirst) {
                    shortStr = "" + spells[i];
                } else {
                    shortStr = "" + spells[i].charAt(0);
                }
                if (lowerKeyWord.contains(shortStr)) {
                    if (lowerKeyWord.contains(spells[i])) {
                        isFirst = false;
                        lowerKeyWord = lowerKeyWord.replace(spells[i], "");
                    }

                    nameList.add(i);
                }
            }

            if (nameList.size() > 0) {
                for (int i : nameList) {
                    ForegroundColorSpan highlight = new ForegroundColorSpan(ThemeManager.darkGreen);
                    // Spell index i is treated as character index i of text, so each span covers
                    // exactly one character.
                    spannableStr.setSpan(highlight, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                textView.setText(spannableStr);
            } else {
                textView.setText(text);
            }
        } else if (type == 3) {

            /** 拼音首字符*/
            String lowerKeyWord = keyWord.toLowerCase();
            SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
            String[] spells = TextSplitUtils.getSpells(text);
            List<Integer> nameList = new ArrayList<Integer>();

            for (int i = 0; i < spells.length; i++) {

                String spell = spells[i];
                // For spells {"bei","jing"} and keyword "bj": 'b' is found and removed, leaving
                // "j", and index 0 is kept; 'j' is then found and index 1 is kept. Removing a
                // matched letter stops it from matching again later in the name.
                char character = spell.charAt(0);

                String shortStr = "" + character;

                if (lowerKeyWord.contains(shortStr)) {
                    lowerKeyWord = lowerKeyWord.replace(shortStr, "");
                    nameList.add(i);
                }
            }
            if (nameList.size() > 0) {
                for (int i : nameList) {
                    ForegroundColorSpan highlight = new ForegroundColorSpan(ThemeManager.darkGreen);
                    spannableStr.setSpan(highlight, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                textView.setText(spannableStr);
            } else {
                textView.setText(text);
            }
        }
    }

    /* 设置高亮显示 */
    public void setHighlight(String text, int type) {
        // The override clears highlightText, so the new values must be assigned after this call or
        // the text would be wiped at once. Rows redraw on the next layout pass with the new
        // values.
        notifyDataSetChanged(); // 全部内容初始化，不显示高亮
        this.highlightText = text;
        this.highlightType = type;

    }

    /**
     * Every holder getView has created, kept so refreshColors can re-theme rows already on screen
     * after a theme change.
     */
    public List<ItemHolder> holders = new ArrayList<ItemHolder>();

    public void refreshColors() {
        if (holders != null && holders.size() > 0) {
            for (ItemHolder holder : holders) {
                if (holder != null) {
                    holder.applyTheme();
                }
            }
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans linearly for the first item whose tag begins with the character whose code is
        // section; for example, section 66 finds the first tag starting with 'B'. It returns 0
        // when nothing matches or when a null tag is met first.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = items.get(i).getTag();
            if (sortStr == null) {
                return 0;
            }

            if (sortStr.charAt(0) == section) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {

        // The section of a row is the character code of its tag's first character, so a tag
        // starting with 'B' gives 66, which getPositionForSection accepts back.
        int firstChar = items.get(position).getTag().charAt(0);
        return firstChar;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied, only the two position mappings above.
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // A recycled view is reused only when it already carries a holder in its tag;
            // otherwise a fresh row is inflated.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.group_list_item, null);
            }

            ItemHolder holder = (ItemHolder) convertView.getTag();
            if (holder == null) {
                holder = new ItemHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.group_list_item_name);
                holder.avatarView = (RoundImageView) convertView.findViewById(R.id.iv_head);
                holder.tagView = (TextView) convertView.findViewById(R.id.group_list_item_text_Tag);
                holder.signatureView = (TextView) convertView.findViewById(R.id.group_list_item_signature);
                holder.listLayout = (RelativeLayout) convertView.findViewById(R.id.rl_list);
                holder.tagLayout = (RelativeLayout) convertView.findViewById(R.id.rl_tag);
                holder.dividerView = convertView.findViewById(R.id.v_attention_dividline);

                holder.attentionButton = (TextView) convertView.findViewById(R.id.attentionButton);

                holder.avatarView.setClickable(false);
                holder.applyTheme();
                convertView.setTag(holder);

                if (holders == null) {
                    holders = new ArrayList<ItemHolder>();
                }
                holders.add(holder);
            }

            // Header rows show only the tag layout, and their divider is hidden when the header is
            // the first row.
            if (disabledItems.contains(getItem(position).getSpecialTitleTag())) {
                holder.tagView.setText(getItem(position).getSpecialTitleTag());

                holder.tagLayout.setVisibility(View.VISIBLE);
                holder.listLayout.setVisibility(View.GONE);
                holder.dividerView.setVisibility((position == 0 ? View.GONE : View.VISIBLE));
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);

                // While a search highlight is active, the plain highlighted nickname replaces the
                // name with badges.
                if (highlightType > 0 && highlightText != null) {
                    highlightText(getItem(position).getNickName(), highlightText, holder.nameView, highlightType);
                } else {
                    holder.nameView.setText(SpanUtils.addBadgesToText(getItem(position).getNickName(), getItem(position).getAuthorType(), 20, UserSession.getInstance().isOfficialUser(getItem(position).getUserId() + ""), 24, 13));
                }

                holder.signatureView.setText(getItem(position).getSignature());

                holder.tagLayout.setVisibility(View.GONE);
                holder.listLayout.setVisibility(View.VISIBLE);

                // The listener receives the item at this row's position as bound now; the listener
                // is re-set on every bind, so recycled rows report their current item.
                holder.listLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(getItem(position));
                        }
                    }

                });
                holder.avatarView
                        .setUserIsVip(getItem(position).getVip() == 1);

                if (TextUtils.isEmpty(getItem(position).getHead())) {
                    // Clearing cancels any Glide load still pending for this recycled view, so an
                    // older user's avatar cannot replace the default portrait later.
                    Glide.with(context).clear(holder.avatarView);
                    holder.avatarView
                            .setImageResource(ThemeManager.imgPortrait136pxAltId);
                } else {
                    String imageUrl = ImageUrls
                            .thumbnailWidthUrl(getItem(position).getHead(), CommonUtils.dip2px(44.0F));
                    ((RequestBuilder) ((RequestBuilder) Glide
                            .with(context)
                            .load(imageUrl)
                            .placeholder(ThemeManager.imgPortrait136pxAltId))
                            .error(ThemeManager.imgPortrait136pxAltId))
                            .into(holder.avatarView);
                }

                if (hideAttentionButton) {
                    holder.attentionButton.setVisibility(View.GONE);
                } else {
                    holder.attentionButton.setVisibility(View.VISIBLE);
                    // The button is rebound on every bind so its state and click target follow the
                    // row's current item.
                    holder.bindItem(getItem(position));
                }
            }

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure while binding is logged, then reported as an analytics event built from
            // the exception text, the current activity's class (or "null") and this adapter's
            // class; an empty View is returned so the list keeps drawing.
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be selected or clicked; other rows use the base adapter's rule.
        AttentionUserInfo item = getItem(position);
        if (item != null && disabledItems.contains(item.getSpecialTitleTag())) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(AttentionUserInfo item);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Any data change drops the search highlight; setHighlight relies on this to reset rows
        // before storing new values.
        this.highlightText = null;
    }

    /**
     * Caches one row's views and the item currently bound to it; the same holder moves between
     * items as rows are recycled.
     */
    public class ItemHolder {
        public TextView nameView;
        public RoundImageView avatarView;
        public TextView tagView;
        public RelativeLayout listLayout;
        public RelativeLayout tagLayout;
        public TextView attentionButton;
        public TextView signatureView;
        // 分隔线
        public View dividerView;
        /**
         * Set by bindItem and compared in applyFollowState to tell whether a late follow result
         * still belongs to this row.
         */
        public AttentionUserInfo item;

        public void applyTheme() {
            if (nameView != null) {
                nameView.setTextColor(ThemeManager.textBlack);
            }

            if (signatureView != null) {
                signatureView.setTextColor(ThemeManager.subTextDarkGray);
            }

            if (tagView != null) {
                tagView.setTextColor(ThemeManager.textBlack);
            }

            if (tagLayout != null) {
                tagLayout.setBackgroundColor(ThemeManager.detailItemBgColor);
            }

            if (listLayout != null) {
                listLayout.setBackgroundDrawable(ThemeManager.createSelector());
            }

            if (dividerView != null) {
                dividerView.setBackgroundColor(ThemeManager.dividingLine);
            }

            if (avatarView != null) {
                avatarView.refresh();
            }
        }


        public SubjectActionListener followListener;

        public final void bindFollow() {
            // The item is captured at click time so the result updates that user even if the row
            // has been rebound meanwhile. The request is given the current follow status value and
            // the user id.
            final FollowStatus followStatus = item.getFollowStatus();
            final AttentionUserInfo target = item;
            followListener = new SubjectActionListener() {

                @Override
                public void setEditable(boolean flag) {

                }

                @Override
                public void onItemUpdate(FollowStatus followStatus, int position) {

                    applyFollowState(target, followStatus);
                }
            };

            FollowController followController = new FollowController(ActivityStack.getCurrentActivity(), "");
            followController.followBookOrPrompt(item.getFollowStatus().getValue(), item.getUserId(), true, followListener);
        }

        public final void openMyPage() {
            // Acts only when the follow status value is 1; it then asks FollowManager to unfollow
            // the user and applies the returned status to the captured item.
            if (item != null && item.getFollowStatus().getValue() == 1) {
                final AttentionUserInfo target = item;
                new SubjectActionListener() {

                    @Override
                    public void setEditable(boolean flag) {

                    }

                    @Override
                    public void onItemUpdate(FollowStatus followStatus, int position) {

                        applyFollowState(followStatus);
                    }
                };
                FollowManager followManager = new FollowManager(ActivityStack.getCurrentActivity());
                followManager.unfollow(item.getUserId(), true, new FollowManager.FollowStatusCallback() {
                    @Override
                    public void onStatusChanged(FollowStatus followStatus, int position) {
                        applyFollowState(target, followStatus);
                    }
                });
            }
        }

        public final void applyFollowState(FollowStatus followStatus) {
            applyFollowState(item, followStatus);
        }

        /**
         * A null status changes nothing. The model is always updated, but the button is repainted
         * only if this holder still shows the same object, since a recycled row may now display
         * another user.
         */
        private void applyFollowState(AttentionUserInfo target, FollowStatus followStatus) {
            if (followStatus != null) {
                target.setFollowStatus(followStatus);
                if (item == target) {
                    CommonUtils.setFollowState(attentionButton, followStatus);
                }
            }
        }

        public void bindItem(AttentionUserInfo item) {
            // Stores the item before painting the button so later follow callbacks can be matched
            // against it.
            this.item = item;

            CommonUtils.setFollowState(attentionButton, item.getFollowStatus());

            attentionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bindFollow();
                }
            });
        }
    }

}
