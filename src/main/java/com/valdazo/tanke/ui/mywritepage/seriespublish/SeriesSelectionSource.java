/*
 * Serializable contract for a source of selectable items: title, subtitle and action texts, a
 * click listener, the SelectListItem list, a refresh call, and adding or removing
 * SeriesPublishPresenter.DataListView listeners.
 */
package com.valdazo.tanke.ui.mywritepage.seriespublish;

import android.view.View;

import java.io.Serializable;
import java.util.List;

import app.model.SelectListItem;

public interface SeriesSelectionSource extends Serializable {

    void refresh();

    CharSequence getTitleText();

    CharSequence getSubtitleText();

    CharSequence getActionText();

    View.OnClickListener getClickListener();

    List<SelectListItem> getItems();

    void addListener(SeriesPublishPresenter.DataListView dataListView);
    void removeListener(SeriesPublishPresenter.DataListView dataListView);

}
