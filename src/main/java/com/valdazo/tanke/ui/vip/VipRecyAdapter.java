/*
 * Binds ContractTitle items to VipViewHolder instances and keeps every holder it creates, so their
 * theme can be reapplied later.
 */
package com.valdazo.tanke.ui.vip;

import android.content.Context;
import android.view.ViewGroup;

import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter;
import com.valdazo.tanke.ui.vip.item.VipViewHolder;

import pay.contract.ContractTitle;

import java.util.ArrayList;
import java.util.List;

public class VipRecyAdapter extends DefaultAdapter<VipViewHolder, ContractTitle> {

    public List<ContractTitle> items2;

    public VipRecyAdapter(Context context, List<ContractTitle> items) {
        super(context, items);
        items2 = new ArrayList<>();
        // items2 ends up as the caller's own list, not a copy, so later changes to that list show
        // through bindItem.
        items2 = items;
    }

    public VipRecyAdapter() {
        items2 = new ArrayList<>();
    }

    @Override
    public void bindItem(VipViewHolder vipViewHolder, int position) {
        // Positions past the end of items2 are skipped rather than failing.
        if (position < items2.size()) {
            ContractTitle title = items2.get(position);
            if (title != null && vipViewHolder != null) {
                vipViewHolder.bind(title);
            }
        }

    }


    public List<VipViewHolder> holders = new ArrayList<>();

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VipViewHolder holder = new VipViewHolder();
        // Holders are added here and never removed, so the list grows with each created holder.
        holders.add(holder);
        return holder;
    }

    /**
     * Calls applyTheme on each holder created so far; no holder is removed from the list.
     */
    public void releaseHolders() {
        if (holders != null && holders.size() > 0) {
            for (int i = 0; i < holders.size(); i++) {
                holders.get(i).applyTheme();
            }
        }
    }
}
