/*
 * Gives typed access to the views of the actvity_editor_contract layout through forty fields: the
 * root RelativeLayout plus thirty-nine descendants found by id. Both inflate overloads inflate the
 * layout and pass its root to bind, which is also the entry point for a root inflated elsewhere.
 * bind checks the ids one at a time. It either returns a binding with every field filled or throws
 * a NullPointerException that names the first id it could not find, so a caller never gets a
 * binding with a null field. The binding only holds references and changes no view state itself.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Every field is final and assigned once, so the binding keeps pointing at the same view objects
 * for its lifetime, even if those views are later detached.
 */
public final class ActvityEditorContractBinding implements ViewBinding {
  /**
   * This is the top-level view and the value getRoot returns; it is the view passed to bind, cast
   * to RelativeLayout, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout vipContainer;

  @NonNull
  public final UINavigationView navigationBar;

  /**
   * This is a ConstraintLayout Group, itself a View that is found by id like the others. Setting
   * its visibility also applies to the views it references, so a whole set can be shown or hidden
   * through this one field.
   */
  @NonNull
  public final Group vipCloseGroup;

  @NonNull
  public final Group vipOpenGroup;

  @NonNull
  public final Button itemDescButton;

  @NonNull
  public final ImageView itemDescImage;

  @NonNull
  public final TextView itemDescText;

  @NonNull
  public final Button itemPhotoButton;

  @NonNull
  public final ImageView itemPhotoImage;

  @NonNull
  public final TextView itemPhotoText;

  @NonNull
  public final Button itemTitleButton;

  @NonNull
  public final ImageView itemTitleImage;

  @NonNull
  public final TextView itemTitleText;

  @NonNull
  public final ImageView aiLearnMoreIcon;

  @NonNull
  public final ImageView vipCloseCheck;

  @NonNull
  public final ImageView vipOpenCheck;

  @NonNull
  public final ImageView vipOpenSubCheck;

  @NonNull
  public final ImageView vipGoCloseIcon;

  @NonNull
  public final ImageView vipGoOpenIcon;

  @NonNull
  public final LinearLayout aiDeclareLayout;

  /**
   * The element with id myScrollView must be of this class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MyScrollView scrollView;

  /**
   * The element with id publishBtn must be a HappyButton or a subclass for the cast in bind to
   * succeed.
   */
  @NonNull
  public final HappyButton publishButton;

  /**
   * A platform Switch with this id would fail the cast, because it is not a SwitchCompat.
   */
  @NonNull
  public final SwitchCompat aiDeclareSwitch;

  @NonNull
  public final TextView tipDescText;

  @NonNull
  public final TextView aiDeclareDescText;

  @NonNull
  public final TextView aiDeclareTitleText;

  @NonNull
  public final TextView aiLearnMoreText;

  @NonNull
  public final TextView vipCloseDescText;

  @NonNull
  public final TextView vipCloseTitleText;

  @NonNull
  public final TextView vipGotoCloseTitleText;

  @NonNull
  public final TextView vipGotoOpenTitleText;

  @NonNull
  public final TextView vipOpenDescText;

  @NonNull
  public final TextView vipOpenSubTitleText;

  @NonNull
  public final TextView vipOpenTitleText;

  /**
   * This field and the two after it are typed as plain View. Any view class with the matching id
   * satisfies the lookup, but callers need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View editorContainer;

  @NonNull
  public final View vipCloseContainer;

  @NonNull
  public final View vipOpenContainer;

  /**
   * This field and the next are two separate LinearLayouts, found under write_little_rootview and
   * write_little_rootview2, and both must exist.
   */
  @NonNull
  public final LinearLayout writeLittleRoot;

  @NonNull
  public final LinearLayout writeLittleRoot2;

  /**
   * The constructor stores its forty arguments without checks. Many adjacent parameters share a
   * type, such as the six ImageViews from aiLearnMoreIcon to vipGoOpenIcon and the eleven
   * TextViews from tipDescText to vipOpenTitleText. Swapping two of them still compiles but binds
   * the wrong views, so the call in bind must keep this exact order.
   */
  public ActvityEditorContractBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout vipContainer, @NonNull UINavigationView navigationBar,
      @NonNull Group vipCloseGroup, @NonNull Group vipOpenGroup, @NonNull Button itemDescButton,
      @NonNull ImageView itemDescImage, @NonNull TextView itemDescText,
      @NonNull Button itemPhotoButton, @NonNull ImageView itemPhotoImage,
      @NonNull TextView itemPhotoText, @NonNull Button itemTitleButton,
      @NonNull ImageView itemTitleImage, @NonNull TextView itemTitleText,
      @NonNull ImageView aiLearnMoreIcon, @NonNull ImageView vipCloseCheck,
      @NonNull ImageView vipOpenCheck, @NonNull ImageView vipOpenSubCheck,
      @NonNull ImageView vipGoCloseIcon, @NonNull ImageView vipGoOpenIcon,
      @NonNull LinearLayout aiDeclareLayout, @NonNull MyScrollView scrollView,
      @NonNull HappyButton publishButton, @NonNull SwitchCompat aiDeclareSwitch,
      @NonNull TextView tipDescText, @NonNull TextView aiDeclareDescText,
      @NonNull TextView aiDeclareTitleText, @NonNull TextView aiLearnMoreText,
      @NonNull TextView vipCloseDescText, @NonNull TextView vipCloseTitleText,
      @NonNull TextView vipGotoCloseTitleText, @NonNull TextView vipGotoOpenTitleText,
      @NonNull TextView vipOpenDescText, @NonNull TextView vipOpenSubTitleText,
      @NonNull TextView vipOpenTitleText, @NonNull View editorContainer,
      @NonNull View vipCloseContainer, @NonNull View vipOpenContainer,
      @NonNull LinearLayout writeLittleRoot, @NonNull LinearLayout writeLittleRoot2) {
    this.rootView = rootView;
    this.vipContainer = vipContainer;
    this.navigationBar = navigationBar;
    this.vipCloseGroup = vipCloseGroup;
    this.vipOpenGroup = vipOpenGroup;
    this.itemDescButton = itemDescButton;
    this.itemDescImage = itemDescImage;
    this.itemDescText = itemDescText;
    this.itemPhotoButton = itemPhotoButton;
    this.itemPhotoImage = itemPhotoImage;
    this.itemPhotoText = itemPhotoText;
    this.itemTitleButton = itemTitleButton;
    this.itemTitleImage = itemTitleImage;
    this.itemTitleText = itemTitleText;
    this.aiLearnMoreIcon = aiLearnMoreIcon;
    this.vipCloseCheck = vipCloseCheck;
    this.vipOpenCheck = vipOpenCheck;
    this.vipOpenSubCheck = vipOpenSubCheck;
    this.vipGoCloseIcon = vipGoCloseIcon;
    this.vipGoOpenIcon = vipGoOpenIcon;
    this.aiDeclareLayout = aiDeclareLayout;
    this.scrollView = scrollView;
    this.publishButton = publishButton;
    this.aiDeclareSwitch = aiDeclareSwitch;
    this.tipDescText = tipDescText;
    this.aiDeclareDescText = aiDeclareDescText;
    this.aiDeclareTitleText = aiDeclareTitleText;
    this.aiLearnMoreText = aiLearnMoreText;
    this.vipCloseDescText = vipCloseDescText;
    this.vipCloseTitleText = vipCloseTitleText;
    this.vipGotoCloseTitleText = vipGotoCloseTitleText;
    this.vipGotoOpenTitleText = vipGotoOpenTitleText;
    this.vipOpenDescText = vipOpenDescText;
    this.vipOpenSubTitleText = vipOpenSubTitleText;
    this.vipOpenTitleText = vipOpenTitleText;
    this.editorContainer = editorContainer;
    this.vipCloseContainer = vipCloseContainer;
    this.vipOpenContainer = vipOpenContainer;
    this.writeLittleRoot = writeLittleRoot;
    this.writeLittleRoot2 = writeLittleRoot2;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the concrete type without a
   * cast; this is the view to add to a window or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as passing a null parent and false: the root comes back unattached and
   * without layout params from a container.
   */
  @NonNull
  public static ActvityEditorContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityEditorContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to LayoutInflater only so it can build layout params for the root.
    // Attaching happens afterwards through addView, and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.actvity_editor_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts a root from any source. That root must be a RelativeLayout and must contain all
   * thirty-nine ids among its descendants.
   */
  @NonNull
  public static ActvityEditorContractBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each step records the id before searching, then breaks out of this labelled block on null,
    // which skips the return and falls through to the throw with id naming that view. The ids are
    // checked in alphabetical order of their names, from cl_editor_vip_container to
    // write_little_rootview2. If both itemPhotoBtn and publishBtn were missing, only itemPhotoBtn
    // would be reported.
    missingId: {
      id = R.id.cl_editor_vip_container;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the local's declared type, so a view with this id but another class stops bind with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = R.id.editor_navigation_bar;
      UINavigationView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.gp_editor_vip_close;
      // Groups are looked up like ordinary views, and a missing Group is reported the same way as
      // a missing widget.
      Group vipCloseGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseGroup == null) {
        break missingId;
      }

      id = R.id.gp_editor_vip_open;
      Group vipOpenGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenGroup == null) {
        break missingId;
      }

      id = R.id.itemDescBtn;
      Button itemDescButton = ViewBindings.findChildViewById(rootView, id);
      if (itemDescButton == null) {
        break missingId;
      }

      id = R.id.itemDescImgView;
      ImageView itemDescImage = ViewBindings.findChildViewById(rootView, id);
      if (itemDescImage == null) {
        break missingId;
      }

      id = R.id.itemDescTextView;
      TextView itemDescText = ViewBindings.findChildViewById(rootView, id);
      if (itemDescText == null) {
        break missingId;
      }

      id = R.id.itemPhotoBtn;
      Button itemPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoButton == null) {
        break missingId;
      }

      id = R.id.itemPhotoImgView;
      ImageView itemPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoImage == null) {
        break missingId;
      }

      id = R.id.itemPhotoTextView;
      TextView itemPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoText == null) {
        break missingId;
      }

      id = R.id.itemTitleBtn;
      Button itemTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleButton == null) {
        break missingId;
      }

      id = R.id.itemTitleImgView;
      ImageView itemTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleImage == null) {
        break missingId;
      }

      id = R.id.itemTitleTextView;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = R.id.iv_ai_learn_more;
      ImageView aiLearnMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiLearnMoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_editor_vip_close_check;
      ImageView vipCloseCheck = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseCheck == null) {
        break missingId;
      }

      id = R.id.iv_editor_vip_open_check;
      ImageView vipOpenCheck = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenCheck == null) {
        break missingId;
      }

      id = R.id.iv_editor_vip_open_sub_check;
      ImageView vipOpenSubCheck = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenSubCheck == null) {
        break missingId;
      }

      id = R.id.iv_vip_go_close;
      ImageView vipGoCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipGoCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_go_open;
      ImageView vipGoOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipGoOpenIcon == null) {
        break missingId;
      }

      id = R.id.ll_ai_declare;
      LinearLayout aiDeclareLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiDeclareLayout == null) {
        break missingId;
      }

      id = R.id.myScrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.publishBtn;
      HappyButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.switch_ai_declare;
      SwitchCompat aiDeclareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aiDeclareSwitch == null) {
        break missingId;
      }

      id = R.id.tipDescTextView;
      TextView tipDescText = ViewBindings.findChildViewById(rootView, id);
      if (tipDescText == null) {
        break missingId;
      }

      id = R.id.tv_ai_declare_desc;
      TextView aiDeclareDescText = ViewBindings.findChildViewById(rootView, id);
      if (aiDeclareDescText == null) {
        break missingId;
      }

      id = R.id.tv_ai_declare_title;
      TextView aiDeclareTitleText = ViewBindings.findChildViewById(rootView, id);
      if (aiDeclareTitleText == null) {
        break missingId;
      }

      id = R.id.tv_ai_learn_more;
      TextView aiLearnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (aiLearnMoreText == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_close_desc;
      TextView vipCloseDescText = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseDescText == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_close_title;
      TextView vipCloseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseTitleText == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_goto_close_title;
      TextView vipGotoCloseTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipGotoCloseTitleText == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_goto_open_title;
      TextView vipGotoOpenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipGotoOpenTitleText == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_open_desc;
      TextView vipOpenDescText = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenDescText == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_open_sub_title;
      TextView vipOpenSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenSubTitleText == null) {
        break missingId;
      }

      id = R.id.tv_editor_vip_open_title;
      TextView vipOpenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenTitleText == null) {
        break missingId;
      }

      id = R.id.v_editor_container;
      // Because the local is typed View, this lookup and the next two can fail only when no
      // descendant has the id, never because of a class mismatch.
      View editorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      id = R.id.v_editor_vip_close_container;
      View vipCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseContainer == null) {
        break missingId;
      }

      id = R.id.v_editor_vip_open_container;
      View vipOpenContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenContainer == null) {
        break missingId;
      }

      id = R.id.write_little_rootview;
      LinearLayout writeLittleRoot = ViewBindings.findChildViewById(rootView, id);
      if (writeLittleRoot == null) {
        break missingId;
      }

      id = R.id.write_little_rootview2;
      LinearLayout writeLittleRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (writeLittleRoot2 == null) {
        break missingId;
      }

      // This return is reached only after all thirty-nine lookups found a view. The root is cast
      // here, after the searches, so a root of another class that contains every id fails with
      // ClassCastException only at this point.
      return new ActvityEditorContractBinding((RelativeLayout) rootView, vipContainer,
          navigationBar, vipCloseGroup, vipOpenGroup, itemDescButton, itemDescImage, itemDescText,
          itemPhotoButton, itemPhotoImage, itemPhotoText, itemTitleButton, itemTitleImage,
          itemTitleText, aiLearnMoreIcon, vipCloseCheck, vipOpenCheck, vipOpenSubCheck,
          vipGoCloseIcon, vipGoOpenIcon, aiDeclareLayout, scrollView, publishButton, aiDeclareSwitch,
          tipDescText, aiDeclareDescText, aiDeclareTitleText, aiLearnMoreText, vipCloseDescText,
          vipCloseTitleText, vipGotoCloseTitleText, vipGotoOpenTitleText, vipOpenDescText,
          vipOpenSubTitleText, vipOpenTitleText, editorContainer, vipCloseContainer,
          vipOpenContainer, writeLittleRoot, writeLittleRoot2);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For an id that the
    // root's Resources does not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the entry name, for example id/publishBtn when that view is absent. bind
    // has no partial result, so a layout missing any view yields no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
