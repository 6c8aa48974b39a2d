/*
 * Resolves a layout resource id plus an inflated view into the matching data-binding class, acting
 * as the app's DataBinderMapper. A static table turns each R.layout id into a local number from 1
 * to 48. getDataBinder uses that number to pick a switch branch, which checks the root view's tag
 * against the one string that layout expects before constructing the binding. Two nested lookup
 * classes answer the reverse questions: getLayoutId maps a tag string back to its R.layout id, and
 * convertBrIdToString maps a binding-variable number to its name. collectDependencies adds the
 * androidx base-adapters mapper, and unknown layouts yield null or 0 rather than an exception.
 */
package com.pelveno.viewer.document.pdfreader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.databinding.ActivityErrorBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ActivityMainBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ActivityPolicyBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ActivityPremiumBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ActivitySplashBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.BaseFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.CommonOpenActivityBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogAboutLayoutBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogActionMoreBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogConfirmDeleteBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogConflictFileBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogExitAppBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogFileOptionBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogGoPageBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogInFileOptionBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogItemActionMoreBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogLostInternetBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogPremiumBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogRateAppBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogRenameFileBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogSelectLanguageBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogSelectNightModeBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.DialogSelectSortBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.FragmentOpenFileDialogBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeAllFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeDetailItemListBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeExcelFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeItemCategoryViewBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeItemTitleHeaderBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeItemTitleSubHeaderBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeLayoutDetailBlankItemBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeLayoutDetailItemGridBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeLayoutDetailItemGridTitleBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomePdfFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomePptFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeSearchFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeSubItemCategoryViewBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeTextFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.HomeWordFragmentBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ItemAppSelectBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ItemAppSelectGridBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ItemHeaderListBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ItemOpenFileAppBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.ItemSelectLanguageBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.LayoutNativeAdsBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.MainLayoutActivityBindingImpl;
import com.pelveno.viewer.document.pdfreader.databinding.TextEditorScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table here is static and filled once at class initialization, so instances hold no
 * state of their own and any number of them behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder relies on that to tell a registered layout (result above 0) from an unknown one.
   * Each of the 48 constants must stay unique and must match one case in the switch.
   */
  private static final int LAYOUT_ACTIVITYERROR = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPOLICY = 3;

  private static final int LAYOUT_ACTIVITYPREMIUM = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_BASEFRAGMENT = 6;

  private static final int LAYOUT_COMMONOPENACTIVITY = 7;

  private static final int LAYOUT_DIALOGABOUTLAYOUT = 8;

  private static final int LAYOUT_DIALOGACTIONMORE = 9;

  private static final int LAYOUT_DIALOGCONFIRMDELETE = 10;

  private static final int LAYOUT_DIALOGCONFLICTFILE = 11;

  private static final int LAYOUT_DIALOGEXITAPP = 12;

  private static final int LAYOUT_DIALOGFILEOPTION = 13;

  private static final int LAYOUT_DIALOGGOPAGE = 14;

  private static final int LAYOUT_DIALOGINFILEOPTION = 15;

  private static final int LAYOUT_DIALOGITEMACTIONMORE = 16;

  private static final int LAYOUT_DIALOGLOSTINTERNET = 17;

  private static final int LAYOUT_DIALOGPREMIUM = 18;

  private static final int LAYOUT_DIALOGRATEAPP = 19;

  private static final int LAYOUT_DIALOGRENAMEFILE = 20;

  private static final int LAYOUT_DIALOGSELECTLANGUAGE = 21;

  private static final int LAYOUT_DIALOGSELECTNIGHTMODE = 22;

  private static final int LAYOUT_DIALOGSELECTSORT = 23;

  private static final int LAYOUT_FRAGMENTOPENFILEDIALOG = 24;

  private static final int LAYOUT_HOMEALLFRAGMENT = 25;

  private static final int LAYOUT_HOMEDETAILITEMLIST = 26;

  private static final int LAYOUT_HOMEEXCELFRAGMENT = 27;

  private static final int LAYOUT_HOMEFRAGMENT = 28;

  private static final int LAYOUT_HOMEITEMCATEGORYVIEW = 29;

  private static final int LAYOUT_HOMEITEMTITLEHEADER = 30;

  private static final int LAYOUT_HOMEITEMTITLESUBHEADER = 31;

  private static final int LAYOUT_HOMELAYOUTDETAILBLANKITEM = 32;

  private static final int LAYOUT_HOMELAYOUTDETAILITEMGRID = 33;

  private static final int LAYOUT_HOMELAYOUTDETAILITEMGRIDTITLE = 34;

  private static final int LAYOUT_HOMEPDFFRAGMENT = 35;

  private static final int LAYOUT_HOMEPPTFRAGMENT = 36;

  private static final int LAYOUT_HOMESEARCHFRAGMENT = 37;

  private static final int LAYOUT_HOMESUBITEMCATEGORYVIEW = 38;

  private static final int LAYOUT_HOMETEXTFRAGMENT = 39;

  private static final int LAYOUT_HOMEWORDFRAGMENT = 40;

  private static final int LAYOUT_ITEMAPPSELECT = 41;

  private static final int LAYOUT_ITEMAPPSELECTGRID = 42;

  private static final int LAYOUT_ITEMHEADERLIST = 43;

  private static final int LAYOUT_ITEMOPENFILEAPP = 44;

  private static final int LAYOUT_ITEMSELECTLANGUAGE = 45;

  private static final int LAYOUT_LAYOUTNATIVEADS = 46;

  private static final int LAYOUT_MAINLAYOUTACTIVITY = 47;

  private static final int LAYOUT_TEXTEDITORSCREEN = 48;

  /**
   * Maps R.layout ids to the local numbers above, and its capacity of 48 equals the entry count.
   * It is public and mutable, so any code that puts into it changes which layouts getDataBinder
   * recognises. For example, R.layout.dialog_go_page is stored against 14, and an id never put
   * here reads back as 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Adding a layout takes three matching edits: a constant and a put here, a switch case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. Without the case, getDataBinder
    // returns null for that layout. Without the tag entry, getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, LAYOUT_ACTIVITYPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_fragment, LAYOUT_BASEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_open_activity, LAYOUT_COMMONOPENACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_about_layout, LAYOUT_DIALOGABOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_action_more, LAYOUT_DIALOGACTIONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_delete, LAYOUT_DIALOGCONFIRMDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_conflict_file, LAYOUT_DIALOGCONFLICTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_app, LAYOUT_DIALOGEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_option, LAYOUT_DIALOGFILEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_page, LAYOUT_DIALOGGOPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_file_option, LAYOUT_DIALOGINFILEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_item_action_more, LAYOUT_DIALOGITEMACTIONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lost_internet, LAYOUT_DIALOGLOSTINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium, LAYOUT_DIALOGPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_app, LAYOUT_DIALOGRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rename_file, LAYOUT_DIALOGRENAMEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_language, LAYOUT_DIALOGSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_night_mode, LAYOUT_DIALOGSELECTNIGHTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_sort, LAYOUT_DIALOGSELECTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_file_dialog, LAYOUT_FRAGMENTOPENFILEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_all_fragment, LAYOUT_HOMEALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_detail_item_list, LAYOUT_HOMEDETAILITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_excel_fragment, LAYOUT_HOMEEXCELFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_category_view, LAYOUT_HOMEITEMCATEGORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_title_header, LAYOUT_HOMEITEMTITLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_title_sub_header, LAYOUT_HOMEITEMTITLESUBHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout_detail_blank_item, LAYOUT_HOMELAYOUTDETAILBLANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout_detail_item_grid, LAYOUT_HOMELAYOUTDETAILITEMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_layout_detail_item_grid_title, LAYOUT_HOMELAYOUTDETAILITEMGRIDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pdf_fragment, LAYOUT_HOMEPDFFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_ppt_fragment, LAYOUT_HOMEPPTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_search_fragment, LAYOUT_HOMESEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_sub_item_category_view, LAYOUT_HOMESUBITEMCATEGORYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_text_fragment, LAYOUT_HOMETEXTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_word_fragment, LAYOUT_HOMEWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_select, LAYOUT_ITEMAPPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_select_grid, LAYOUT_ITEMAPPSELECTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_list, LAYOUT_ITEMHEADERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_open_file_app, LAYOUT_ITEMOPENFILEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_language, LAYOUT_ITEMSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_ads, LAYOUT_LAYOUTNATIVEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_layout_activity, LAYOUT_MAINLAYOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_editor_screen, LAYOUT_TEXTEDITORSCREEN);
  }

  /**
   * Supplies the other mappers this one works alongside. The list holds exactly one, the mapper
   * from androidx's base-adapters library, and returning it tells the data-binding runtime to
   * consult that mapper as well as this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added. Each call builds a fresh list and a fresh
    // library mapper, so changing one returned list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the library mapper has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. It translates layoutId to a local number, rejects
   * an untagged view, then lets the branch for that number compare the tag and construct the
   * binding from component and view. It returns a new binding object on a match, and null when
   * layoutId is not in the table. It throws a RuntimeException when the view has no tag, and an
   * IllegalArgumentException naming the layout and the received tag when the tag differs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered ids come back as 0 from SparseIntArray, which the next test screens out.
    // Negative values never occur, since every stored value lies between 1 and 48.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view from an unknown layout returns
      // null even when it has no tag. The view itself must be non-null, since getTag is called on
      // it directly.
      final Object tag = view.getTag();
      // A missing tag is treated as a hard error rather than a miss: without it, nothing can
      // confirm that the view came from the expected layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every number stored in the table has a case, so a positive
      // value always matches one; a value without a case would fall through to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYERROR: {
          // equals is called on the literal, so a tag that is not a String (for example an
          // Integer) fails the comparison and reaches the throw instead of causing a
          // ClassCastException.
          if("layout/activity_error_0".equals(tag)) {
            return new ActivityErrorBindingImpl(component, view);
          }
          // Reached when the layout id is known but the view's tag names a different string, such
          // as a view inflated from another layout but passed with this layout's id. The exception
          // text carries the received tag to show which one arrived.
          throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICY: {
          if("layout/activity_policy_0".equals(tag)) {
            return new ActivityPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUM: {
          if("layout/activity_premium_0".equals(tag)) {
            return new ActivityPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEFRAGMENT: {
          if("layout/base_fragment_0".equals(tag)) {
            return new BaseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONOPENACTIVITY: {
          if("layout/common_open_activity_0".equals(tag)) {
            return new CommonOpenActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_open_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGABOUTLAYOUT: {
          if("layout/dialog_about_layout_0".equals(tag)) {
            return new DialogAboutLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_about_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIONMORE: {
          if("layout/dialog_action_more_0".equals(tag)) {
            return new DialogActionMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_action_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMDELETE: {
          if("layout/dialog_confirm_delete_0".equals(tag)) {
            return new DialogConfirmDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFLICTFILE: {
          if("layout/dialog_conflict_file_0".equals(tag)) {
            return new DialogConflictFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_conflict_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITAPP: {
          if("layout/dialog_exit_app_0".equals(tag)) {
            return new DialogExitAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEOPTION: {
          if("layout/dialog_file_option_0".equals(tag)) {
            return new DialogFileOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_option is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.dialog_go_page gives 14 from the table and selects this
        // branch. A view tagged "layout/dialog_go_page_0" yields a new DialogGoPageBindingImpl.
        // The same id with a view tagged "layout/dialog_rename_file_0" throws instead of building
        // the rename binding.
        case  LAYOUT_DIALOGGOPAGE: {
          if("layout/dialog_go_page_0".equals(tag)) {
            return new DialogGoPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_go_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINFILEOPTION: {
          if("layout/dialog_in_file_option_0".equals(tag)) {
            return new DialogInFileOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_in_file_option is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGITEMACTIONMORE: {
          if("layout/dialog_item_action_more_0".equals(tag)) {
            return new DialogItemActionMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_item_action_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOSTINTERNET: {
          if("layout/dialog_lost_internet_0".equals(tag)) {
            return new DialogLostInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lost_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREMIUM: {
          if("layout/dialog_premium_0".equals(tag)) {
            return new DialogPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEAPP: {
          if("layout/dialog_rate_app_0".equals(tag)) {
            return new DialogRateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRENAMEFILE: {
          if("layout/dialog_rename_file_0".equals(tag)) {
            return new DialogRenameFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rename_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTLANGUAGE: {
          if("layout/dialog_select_language_0".equals(tag)) {
            return new DialogSelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTNIGHTMODE: {
          if("layout/dialog_select_night_mode_0".equals(tag)) {
            return new DialogSelectNightModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_night_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTSORT: {
          if("layout/dialog_select_sort_0".equals(tag)) {
            return new DialogSelectSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_sort is invalid. Received: " + tag);
        }
        // Every branch follows one fixed pattern. The only link between a branch and its layout is
        // the constant, the tag literal and the class name, so all three must be kept in step when
        // any one of them changes.
        case  LAYOUT_FRAGMENTOPENFILEDIALOG: {
          if("layout/fragment_open_file_dialog_0".equals(tag)) {
            return new FragmentOpenFileDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_file_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEALLFRAGMENT: {
          if("layout/home_all_fragment_0".equals(tag)) {
            return new HomeAllFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDETAILITEMLIST: {
          if("layout/home_detail_item_list_0".equals(tag)) {
            return new HomeDetailItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_detail_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEXCELFRAGMENT: {
          if("layout/home_excel_fragment_0".equals(tag)) {
            return new HomeExcelFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_excel_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCATEGORYVIEW: {
          if("layout/home_item_category_view_0".equals(tag)) {
            return new HomeItemCategoryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_category_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMTITLEHEADER: {
          if("layout/home_item_title_header_0".equals(tag)) {
            return new HomeItemTitleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_title_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMTITLESUBHEADER: {
          if("layout/home_item_title_sub_header_0".equals(tag)) {
            return new HomeItemTitleSubHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_title_sub_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTDETAILBLANKITEM: {
          if("layout/home_layout_detail_blank_item_0".equals(tag)) {
            return new HomeLayoutDetailBlankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_layout_detail_blank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTDETAILITEMGRID: {
          if("layout/home_layout_detail_item_grid_0".equals(tag)) {
            return new HomeLayoutDetailItemGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_layout_detail_item_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELAYOUTDETAILITEMGRIDTITLE: {
          if("layout/home_layout_detail_item_grid_title_0".equals(tag)) {
            return new HomeLayoutDetailItemGridTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_layout_detail_item_grid_title is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPDFFRAGMENT: {
          if("layout/home_pdf_fragment_0".equals(tag)) {
            return new HomePdfFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_pdf_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPPTFRAGMENT: {
          if("layout/home_ppt_fragment_0".equals(tag)) {
            return new HomePptFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_ppt_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESEARCHFRAGMENT: {
          if("layout/home_search_fragment_0".equals(tag)) {
            return new HomeSearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_search_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESUBITEMCATEGORYVIEW: {
          if("layout/home_sub_item_category_view_0".equals(tag)) {
            return new HomeSubItemCategoryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_sub_item_category_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETEXTFRAGMENT: {
          if("layout/home_text_fragment_0".equals(tag)) {
            return new HomeTextFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_text_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEWORDFRAGMENT: {
          if("layout/home_word_fragment_0".equals(tag)) {
            return new HomeWordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_word_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPSELECT: {
          if("layout/item_app_select_0".equals(tag)) {
            return new ItemAppSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPSELECTGRID: {
          if("layout/item_app_select_grid_0".equals(tag)) {
            return new ItemAppSelectGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_select_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERLIST: {
          if("layout/item_header_list_0".equals(tag)) {
            return new ItemHeaderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPENFILEAPP: {
          if("layout/item_open_file_app_0".equals(tag)) {
            return new ItemOpenFileAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_open_file_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTLANGUAGE: {
          if("layout/item_select_language_0".equals(tag)) {
            return new ItemSelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNATIVEADS: {
          if("layout/layout_native_ads_0".equals(tag)) {
            return new LayoutNativeAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLAYOUTACTIVITY: {
          if("layout/main_layout_activity_0".equals(tag)) {
            return new MainLayoutActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_layout_activity is invalid. Received: " + tag);
        }
        // Last of the 48 branches; its constant, 48, is also the highest value stored in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_TEXTEDITORSCREEN: {
          if("layout/text_editor_screen_0".equals(tag)) {
            return new TextEditorScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_editor_screen is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper does not handle the layout. No exception is raised, so callers
    // must check the result.
    return null;
  }

  /**
   * Variant for layouts whose root spans several views. After guarding against a null or empty
   * array, it applies the same table lookup and tag check as the single-view version, but only to
   * views[0]. No layout in this class has a branch here, so every input that does not throw gets
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before any lookup so that views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view version; 0 again means an unregistered layout and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined and the other elements are never read. A null at
      // index 0 would fail on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts, and for known ones whose first view has a tag, since no branch
    // here constructs a binding from several views.
    return null;
  }

  /**
   * Translates a binding-variable number into its name through InnerBrLookup. The first call
   * triggers that nested class's initialization, so its table is built lazily on demand.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a number with no entry, so any value outside 0 to 9 yields
    // null rather than throwing. For example, 6 gives "message" and 10 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag check in getDataBinder: given the tag string stored on a root view, it
   * returns that layout's R.layout id, with 0 meaning not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but this explicit check keeps null out of the lookup and
    // returns the same 0 as a miss.
    if (tag == null) {
      return 0;
    }
    // The keys are the exact tag strings that getDataBinder compares against, so a tag accepted
    // there maps back here to the same layout id. For example, "layout/home_pdf_fragment_0"
    // returns R.layout.home_pdf_fragment, while "layout/home_pdf_fragment" without the suffix
    // returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing: converting a missing Integer straight to int would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the number-to-name table of binding variables. As a nested static class, its map is
   * built the first time sKeys is touched, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 matches the ten entries below, whose keys run contiguously from 0 to 9.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Entry 0 names BR._all, the number data binding uses to signal that every property changed.
      // The other entries pair the numbered variables with the names the layouts' bindings use.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionEnd");
      sKeys.put(2, "actionFirst");
      sKeys.put(3, "actionFirstConfirmDelete");
      sKeys.put(4, "actionSecond");
      sKeys.put(5, "actionSecondConfirmDelete");
      sKeys.put(6, "message");
      sKeys.put(7, "messageConfirmDelete");
      sKeys.put(8, "title");
      sKeys.put(9, "titleConfirmDelete");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. Like InnerBrLookup, it is initialized only
   * on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 48 equals the number of entries, one per layout registered in
     * INTERNAL_LAYOUT_ID_LOOKUP. A tag missing from here but present in the switch would be
     * accepted by getDataBinder yet unknown to getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key is "layout/", then the layout's file name, then "_0", and is the same literal its
      // switch branch in getDataBinder tests.
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_policy_0", R.layout.activity_policy);
      sKeys.put("layout/activity_premium_0", R.layout.activity_premium);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/base_fragment_0", R.layout.base_fragment);
      sKeys.put("layout/common_open_activity_0", R.layout.common_open_activity);
      sKeys.put("layout/dialog_about_layout_0", R.layout.dialog_about_layout);
      sKeys.put("layout/dialog_action_more_0", R.layout.dialog_action_more);
      sKeys.put("layout/dialog_confirm_delete_0", R.layout.dialog_confirm_delete);
      sKeys.put("layout/dialog_conflict_file_0", R.layout.dialog_conflict_file);
      sKeys.put("layout/dialog_exit_app_0", R.layout.dialog_exit_app);
      sKeys.put("layout/dialog_file_option_0", R.layout.dialog_file_option);
      sKeys.put("layout/dialog_go_page_0", R.layout.dialog_go_page);
      sKeys.put("layout/dialog_in_file_option_0", R.layout.dialog_in_file_option);
      sKeys.put("layout/dialog_item_action_more_0", R.layout.dialog_item_action_more);
      sKeys.put("layout/dialog_lost_internet_0", R.layout.dialog_lost_internet);
      sKeys.put("layout/dialog_premium_0", R.layout.dialog_premium);
      sKeys.put("layout/dialog_rate_app_0", R.layout.dialog_rate_app);
      sKeys.put("layout/dialog_rename_file_0", R.layout.dialog_rename_file);
      sKeys.put("layout/dialog_select_language_0", R.layout.dialog_select_language);
      sKeys.put("layout/dialog_select_night_mode_0", R.layout.dialog_select_night_mode);
      sKeys.put("layout/dialog_select_sort_0", R.layout.dialog_select_sort);
      sKeys.put("layout/fragment_open_file_dialog_0", R.layout.fragment_open_file_dialog);
      sKeys.put("layout/home_all_fragment_0", R.layout.home_all_fragment);
      sKeys.put("layout/home_detail_item_list_0", R.layout.home_detail_item_list);
      sKeys.put("layout/home_excel_fragment_0", R.layout.home_excel_fragment);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/home_item_category_view_0", R.layout.home_item_category_view);
      sKeys.put("layout/home_item_title_header_0", R.layout.home_item_title_header);
      sKeys.put("layout/home_item_title_sub_header_0", R.layout.home_item_title_sub_header);
      sKeys.put("layout/home_layout_detail_blank_item_0", R.layout.home_layout_detail_blank_item);
      sKeys.put("layout/home_layout_detail_item_grid_0", R.layout.home_layout_detail_item_grid);
      sKeys.put("layout/home_layout_detail_item_grid_title_0", R.layout.home_layout_detail_item_grid_title);
      sKeys.put("layout/home_pdf_fragment_0", R.layout.home_pdf_fragment);
      sKeys.put("layout/home_ppt_fragment_0", R.layout.home_ppt_fragment);
      sKeys.put("layout/home_search_fragment_0", R.layout.home_search_fragment);
      sKeys.put("layout/home_sub_item_category_view_0", R.layout.home_sub_item_category_view);
      sKeys.put("layout/home_text_fragment_0", R.layout.home_text_fragment);
      sKeys.put("layout/home_word_fragment_0", R.layout.home_word_fragment);
      sKeys.put("layout/item_app_select_0", R.layout.item_app_select);
      sKeys.put("layout/item_app_select_grid_0", R.layout.item_app_select_grid);
      sKeys.put("layout/item_header_list_0", R.layout.item_header_list);
      sKeys.put("layout/item_open_file_app_0", R.layout.item_open_file_app);
      sKeys.put("layout/item_select_language_0", R.layout.item_select_language);
      sKeys.put("layout/layout_native_ads_0", R.layout.layout_native_ads);
      sKeys.put("layout/main_layout_activity_0", R.layout.main_layout_activity);
      // Last of the 48 entries. The key set here and the 48 tag literals in getDataBinder must
      // stay identical for the two lookup directions to agree.
      sKeys.put("layout/text_editor_screen_0", R.layout.text_editor_screen);
    }
  }
}
