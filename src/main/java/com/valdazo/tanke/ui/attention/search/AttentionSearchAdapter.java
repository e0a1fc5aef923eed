/*
 * Lists ItemAdapter rows for the search screen and highlights the part of each name that matched
 * the keyword. The owner fills the list with ArrayAdapter's clear and addAll, then calls
 * updateKeyword with the keyword and a mode: 1 for a substring match, 2 for abbreviation pieces, 3
 * for tag initials. notifyDataSetChanged is overridden to drop the keyword, so any data change
 * without a following updateKeyword shows plain names. getView reuses tagged row views and records
 * every ViewHolder it creates so that refreshThemeAll can recolor them. Row clicks go to the
 * ItemClickListener.
 */
package com.valdazo.tanke.ui.attention.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.TextSplitUtils;
import app.util.ThemeManager;

import app.imageload.RoundedCornerTransform;

import app.config4.ActivityStack;
import app.config4.UserSession;

import dc.ItemAdapter;

/**
 * Discription: 用户搜索adapater
 */

public class AttentionSearchAdapter extends ArrayAdapter<ItemAdapter> implements SectionIndexer
{
    public Context context;
    /**
     * Every holder that getView creates is added here so refreshThemeAll can reach it; the list
     * grows with each newly inflated row.
     */
    public List<ViewHolder> holders = new ArrayList<>();
    /**
     * The same list object passed to ArrayAdapter; the section methods index it directly.
     */
    public List<ItemAdapter> items;
    public ItemClickListener itemClickListener;
    /**
     * Null means names are shown without highlighting. updateKeyword sets it and
     * notifyDataSetChanged clears it.
     */
    public String keyword;
    /**
     * 1 is a name substring, 2 an abbreviation, 3 a tag; with any other value highlightText sets
     * no text.
     */
    public int searchMode;
    public final int visibleValue = View.VISIBLE;
    public final int hiddenValue = View.GONE;
    public boolean highlightEnabled = true;

    /**
     * Resource id 0 is passed because getView inflates its own row layout.
     */
    public AttentionSearchAdapter(Context context, List<ItemAdapter> list, ItemClickListener itemClickListener, int searchMode)
    {
        super(context, 0, list);
        this.items = list;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.searchMode = searchMode;
    }

    public static interface ItemClickListener
    {
        /**
         * 点击事件
         */
        public void itemClick(ItemAdapter itemInfo);
    }


    /**
     * 高亮显示关键字
     *
     * @param text
     * @param keyword
     * @param textView
     * @param searchMode
     * @param needShowWhiteV
     */
    public void highlightText(String text, String keyword, TextView textView, int searchMode, boolean needShowWhiteV)
    {

        switch (searchMode)
        {
            //关键字搜索
            case 1:
                // Mode 1 colors the first case-insensitive occurrence. For example, text "Alice"
                // with keyword "LI" gives index 1 and colors characters 1 and 2. Without a match
                // the plain text is set, so any badge added to the builder is not shown.
                String lowerSearchText = keyword.toLowerCase();
                int highColor = ThemeManager.darkGreen;
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(highColor);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                if (needShowWhiteV)
                {
                    spannableStringBuilder = SpanUtils.addAuthorBadges(spannableStringBuilder, 0, 18, needShowWhiteV, 24, 13);
                }
                int startIndex = text.toLowerCase().indexOf(lowerSearchText);
                if (startIndex != -1)
                {
                    spannableStringBuilder.setSpan(colorSpan, startIndex, startIndex + lowerSearchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableStringBuilder);
                } else
                {
                    textView.setText(text);
                }
                break;

            //简称搜索
            case 2:
                String abbrKeyword = keyword.toLowerCase();
                int abbrHighColor = ThemeManager.darkGreen;
                SpannableStringBuilder abbrBuilder = new SpannableStringBuilder(text);

                if (needShowWhiteV)
                {
                    abbrBuilder = SpanUtils.addAuthorBadges(abbrBuilder, 0, 18, needShowWhiteV, 24, 13);
                }

                // Mode 2 walks the pieces from TextSplitUtils.split. Pieces are compared whole
                // until one is found whole in the keyword; that piece is removed from the keyword,
                // and later pieces are compared by first character. For example, pieces "zhang"
                // and "san" with keyword "zhangs": "zhang" matches and leaves "s", then "s"
                // matches, so indices 0 and 1 are colored.
                String[] splitOriginText = TextSplitUtils.split(text);

                boolean completeMatch = true;

                List<Integer> charIndex = new ArrayList<>();

                for (int search = 0; search < splitOriginText.length; search++)
                {
                    String lowString = completeMatch ? ("" + splitOriginText[search]) : ("" + splitOriginText[search].charAt(0));
                    if (abbrKeyword.contains(lowString))
                    {
                        if (abbrKeyword.contains(splitOriginText[search]))
                        {
                            abbrKeyword = abbrKeyword.replace(splitOriginText[search], "");
                            completeMatch = false;
                        }
                        charIndex.add(search);
                    }
                }

                if (charIndex.size() > 0)
                {
                    for (int index : charIndex)
                    {
                        // Each matched piece index is used as a character offset, and one
                        // character is colored there.
                        abbrBuilder.setSpan(new ForegroundColorSpan(abbrHighColor), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(abbrBuilder);
                } else
                {
                    textView.setText(text);
                }
                break;

            //标签搜索
            case 3:
                String tagKeyword = keyword.toLowerCase();
                int tagHighColor = ThemeManager.darkGreen;
                SpannableStringBuilder tagBuilder = new SpannableStringBuilder(text);
                if (needShowWhiteV)
                {
                    tagBuilder = SpanUtils.addAuthorBadges(tagBuilder, 0, 18, needShowWhiteV, 24, 13);
                }
                // Mode 3 compares only the first character of each piece. A match removes every
                // occurrence of that character from the keyword, so it cannot match again. For
                // example, pieces "li" and "si" with keyword "ls": "l" matches and leaves "s",
                // then "s" matches, coloring indices 0 and 1.
                String[] splitTags = TextSplitUtils.split(text);

                List<Integer> tagCharIndex = new ArrayList<>();

                for (int search = 0; search < splitTags.length; search++)
                {
                    String lowString = "" + splitTags[search].charAt(0);
                    if (tagKeyword.contains(lowString))
                    {
                        tagKeyword = tagKeyword.replace(lowString, "");
                        tagCharIndex.add(search);
                    }
                }

                if (tagCharIndex.size() > 0)
                {
                    for (int index : tagCharIndex)
                    {
                        tagBuilder.setSpan(new ForegroundColorSpan(tagHighColor), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(tagBuilder);
                } else
                {
                    textView.setText(text);
                }
                break;
        }
    }


    /**
     * notifyDataSetChanged clears keyword, so keyword and mode are assigned after it; assigning
     * them first would erase the keyword just set.
     */
    public void updateKeyword(String keyword, int searchMode)
    {
        this.notifyDataSetChanged();
        this.keyword = keyword;
        this.searchMode = searchMode;
    }

    /**
     * Reapplies theme colors to every holder created so far, including those of rows that are off
     * screen.
     */
    public void refreshThemeAll()
    {
        if (holders != null && holders.size() > 0)
        {
            for (ViewHolder holder : holders)
            {
                if (holder != null)
                {
                    holder.applyTheme();
                }
            }
        }
    }

    @Override
    public int getPositionForSection(int section)
    {
        // Scans from the top and returns the first row whose sort letters start with the section
        // character. No match gives 0, and so does reaching a row with null sort letters first.
        for (int i = 0; i < getCount(); i++)
        {
            String sortStr = items.get(i).getSortLetters();
            if (sortStr == null)
            {
                return 0;
            }
            char firstChar = sortStr.charAt(0);
            if (firstChar == section)
            {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        // The section is the first sort-letter character as an int, the same value
        // getPositionForSection compares against.
        return items.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections()
    {
        return null;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        try
        {
            // A recycled view is reused only if it carries a holder tag; otherwise a fresh row is
            // inflated without a parent.
            if (view == null || view.getTag() == null)
            {
                view = LayoutInflater.from(getContext()).inflate(R.layout.group_search_attention_info_item, null);
            }

            final ItemAdapter info = getItem(position);
            ViewHolder holder = (ViewHolder) view.getTag();
            boolean noHolder = (holder == null);
            // A new holder is themed and registered once. applyTheme runs before bindItem here, so
            // item is still null and the head background is left to the image code below.
            if (noHolder)
            {
                holder = new ViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.group_list_item_name);
                holder.headLayout = (RelativeLayout) view.findViewById(R.id.rl_head);
                holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
                holder.signatureView = (TextView) view.findViewById(R.id.group_list_item_signature);
                holder.listLayout = (RelativeLayout) view.findViewById(R.id.rl_list);
                holder.dividerView = view.findViewById(R.id.v_attention_dividline);
                holder.headImage.setClickable(false);

                holder.applyTheme();
                view.setTag(holder);

                if (holders == null)
                {
                    holders = new ArrayList<>();
                }
                holders.add(holder);
            }

            // Highlighting needs both a positive mode and a keyword. The official badge flag is
            // looked up only for type 1 items, with the id passed as a string.
            if (searchMode > 0 && keyword != null)
            {
                boolean needShowWhiteV = false;
                if (info.getType() == 1)
                {
                    needShowWhiteV = UserSession.getInstance().isOfficialUser("" + info.getId());
                }
                highlightText(info.getName(), keyword, holder.nameView, searchMode, needShowWhiteV);
            } else
            {
                holder.nameView.setText(info.getName());
            }


            // 设置签名或者专题/目录的简介
            holder.signatureView.setText(info.getDescription());
            holder.listLayout.setVisibility(View.VISIBLE);

            // The listener calls getItem when tapped, so it reports whichever item is at this
            // position at click time.
            holder.listLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.itemClick(getItem(position));
                    }
                }
            });

            // With no image URL, items of type 1 or lower get a round placeholder and other types
            // get no image.
            if (TextUtils.isEmpty(info.getImageUrl()))
            {
                if (info.getType() <= 1)
                {
                    holder.headImage.setImageDrawable(ThemeManager.createRoundDrawableAlt5());
                } else
                {
                    holder.headImage.setImageDrawable(null);
                }
            } else
            {
                // 设置目录和专题的图标
                String thumbImageUrl = ImageUrls.thumbnailWidthUrl(info.getImageUrl(), CommonUtils.dpToPx(44.0F));
                // Items above type 1 load a 44 dp wide thumbnail with 3 dp rounded corners inside
                // a rounded frame, while the rest get a round frame. Both show the round
                // placeholder while loading and on error.
                if (info.getType() > 1)
                {
                    Glide.with(context).load(thumbImageUrl)
                            .placeholder(ThemeManager.createRoundDrawableAlt5())
                            .error(ThemeManager.createRoundDrawableAlt5())
                            .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(3.0F)))
                            .into(holder.headImage);
                    if (holder.headLayout != null)
                    {
                        holder.headLayout.setBackgroundDrawable(ThemeManager.createRoundDrawableAlt4(3));
                    }
                } else
                {
                    Glide.with(context).load(thumbImageUrl)
                            .placeholder(ThemeManager.createRoundDrawableAlt5())
                            .error(ThemeManager.createRoundDrawableAlt5())
                            .into(holder.headImage);
                    if (holder.headLayout != null)
                    {
                        holder.headLayout.setBackgroundDrawable(ThemeManager.createRoundDrawableAlt5());
                    }
                }

            }

            // Stored after the image setup so that later applyTheme calls can choose the head
            // background by type.
            holder.bindItem(info);
            return view;

        } catch (Exception e)
        {
            // A failure while binding is reported as an analytics event whose name joins the
            // exception text, the current activity's class (or null) and this adapter's class with
            // "////". An empty View is returned so the list keeps drawing.
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" +
                    (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
        
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Every data change, including ArrayAdapter's clear and addAll, drops the keyword, so
        // highlighting comes back only after updateKeyword.
        super.notifyDataSetChanged();
        keyword = null;
    }

    /**
     * 声明viewHolder
     */
    public class ViewHolder
    {
        public TextView nameView;               //作者
        public TextView signatureView;          //签名
        public RelativeLayout headLayout;       //外部头像布局
        public ImageView headImage;             //头像
        public RelativeLayout listLayout;       //整个条目
        public View dividerView;               //下划线
        public ItemAdapter item;

        /**
         * Recolors the texts, selector and divider. The head background is chosen only once an
         * item is bound: a round drawable for type 1, a rounded-corner one for any other type.
         */
        public void applyTheme()
        {
            if (nameView != null)
            {
                nameView.setTextColor(ThemeManager.textBlack);
            }

            if (signatureView != null)
            {
                signatureView.setTextColor(ThemeManager.subTextDarkGray);
            }

            if (listLayout != null)
            {
                listLayout.setBackgroundDrawable(ThemeManager.createSelector());
            }

            if (dividerView != null)
            {
                dividerView.setBackgroundColor(ThemeManager.dividingLine);
            }

            if (item != null)
            {
                if (item.getType() == 1)
                {
                    if (headLayout != null)
                    {
                        headLayout.setBackgroundDrawable(ThemeManager.createRoundDrawableAlt5());
                    }
                } else
                {
                    if (headLayout != null)
                    {
                        headLayout.setBackgroundDrawable(ThemeManager.createRoundDrawableAlt4(3));
                    }
                }
            }
        }

        public void bindItem(ItemAdapter item)
        {
            this.item = item;
        }
    }
}
