/*
 * Supplies the app module's data-binding lookups, and neither getDataBinder overload yields a
 * binding: both return null, after a tag check that fires only for layout ids holding a positive
 * value in tagRequired. Names are resolved through two static tables, BrIds for binding-resource
 * ids and LayoutIds for layout names. collectDependencies hands the framework one further mapper
 * from the androidx base adapters library.
 */
package com.ixberel.ixberel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray tagRequired = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so with no entries added the tag check is
    // skipped.
    if (tagRequired.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns here, before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if (tagRequired.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get gives null for unknown ids; id 0 gives "_all".
    return BrIds.ids.get(id);
  }

  @Override
  public int getLayoutId(String value) {
    if (value == null) {
      return 0;
    }
    Integer id = LayoutIds.layouts.get(value);
    // A null name and a name absent from the table both map to 0.
    return id == null ? 0 : id;
  }

  public static class BrIds {
    public static final SparseArray<String> ids = new SparseArray<String>(1);

    static {
      ids.put(0x0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layouts = new HashMap<String, Integer>(0);
  }
}
