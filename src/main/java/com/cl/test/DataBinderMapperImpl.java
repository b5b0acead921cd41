/*
 * Maps this module's data-binding layouts to their generated binding classes for the AndroidX data
 * binding framework. A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a local number from 1 to 23. getDataBinder then switches on that number, checks the view's
 * tag against the expected "layout/<name>_0" string and constructs the matching BindingImpl class.
 * InnerLayoutIdLookup runs the reverse path, from tag string back to resource id, and
 * InnerBrLookup names binding variable ids. All tables are filled once by static initialisers, and
 * collectDependencies supplies the further mappers of the modules this one builds on.
 */
package com.cl.test;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cl.test.databinding.ActivityCustomScannerLayoutBindingImpl;
import com.cl.test.databinding.ActivityFileSelectBindingImpl;
import com.cl.test.databinding.ActivityGuideBindingImpl;
import com.cl.test.databinding.ActivityInstallApkBindingImpl;
import com.cl.test.databinding.ActivityMainBindingImpl;
import com.cl.test.databinding.ActivityOnekeySendBindingImpl;
import com.cl.test.databinding.ActivityQrCodeBindingImpl;
import com.cl.test.databinding.ActivityReceiveFileBindingImpl;
import com.cl.test.databinding.ActivitySplashBindingImpl;
import com.cl.test.databinding.ActivityUnregisterBindingImpl;
import com.cl.test.databinding.ActivityVipRechargeBindingImpl;
import com.cl.test.databinding.ActivityWebBindingImpl;
import com.cl.test.databinding.ActivityWxLoginBindingImpl;
import com.cl.test.databinding.FragmentGuideBindingImpl;
import com.cl.test.databinding.FragmentHomeApkLayoutBindingImpl;
import com.cl.test.databinding.FragmentHomeAudioLayoutBindingImpl;
import com.cl.test.databinding.FragmentHomeBindingImpl;
import com.cl.test.databinding.FragmentHomeContactsLayoutBindingImpl;
import com.cl.test.databinding.FragmentHomeDocLayoutBindingImpl;
import com.cl.test.databinding.FragmentHomeFileBindingImpl;
import com.cl.test.databinding.FragmentHomeImageLayoutBindingImpl;
import com.cl.test.databinding.FragmentHomeVideoLayoutBindingImpl;
import com.cl.test.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 23 with no gaps or repeats. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, so a zero result means the layout is not one
   * of this module's.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMSCANNERLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYFILESELECT = 2;

  private static final int LAYOUT_ACTIVITYGUIDE = 3;

  private static final int LAYOUT_ACTIVITYINSTALLAPK = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYONEKEYSEND = 6;

  private static final int LAYOUT_ACTIVITYQRCODE = 7;

  private static final int LAYOUT_ACTIVITYRECEIVEFILE = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYUNREGISTER = 10;

  private static final int LAYOUT_ACTIVITYVIPRECHARGE = 11;

  private static final int LAYOUT_ACTIVITYWEB = 12;

  private static final int LAYOUT_ACTIVITYWXLOGIN = 13;

  private static final int LAYOUT_FRAGMENTGUIDE = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTHOMEAPKLAYOUT = 16;

  private static final int LAYOUT_FRAGMENTHOMEAUDIOLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTHOMECONTACTSLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTHOMEDOCLAYOUT = 19;

  private static final int LAYOUT_FRAGMENTHOMEFILE = 20;

  private static final int LAYOUT_FRAGMENTHOMEIMAGELAYOUT = 21;

  private static final int LAYOUT_FRAGMENTHOMEVIDEOLAYOUT = 22;

  private static final int LAYOUT_FRAGMENTMINE = 23;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. The initial capacity of
   * 23 equals the number of entries put in the static block, so filling it needs no growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);
  static {
    // Every layout added here needs a matching case in getDataBinder and a matching tag in
    // InnerLayoutIdLookup. A layout present here but absent from the switch falls through to the
    // final return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_custom_scanner_layout, LAYOUT_ACTIVITYCUSTOMSCANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_file_select, LAYOUT_ACTIVITYFILESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_install_apk, LAYOUT_ACTIVITYINSTALLAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_onekey_send, LAYOUT_ACTIVITYONEKEYSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_receive_file, LAYOUT_ACTIVITYRECEIVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_unregister, LAYOUT_ACTIVITYUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_vip_recharge, LAYOUT_ACTIVITYVIPRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.activity_wx_login, LAYOUT_ACTIVITYWXLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_home_apk_layout, LAYOUT_FRAGMENTHOMEAPKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_home_audio_layout, LAYOUT_FRAGMENTHOMEAUDIOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_home_contacts_layout, LAYOUT_FRAGMENTHOMECONTACTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_home_doc_layout, LAYOUT_FRAGMENTHOMEDOCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_home_file, LAYOUT_FRAGMENTHOMEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_home_image_layout, LAYOUT_FRAGMENTHOMEIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_home_video_layout, LAYOUT_FRAGMENTHOMEVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.shxs.bjkc.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
  }

  /**
   * Builds the binding for one inflated view. For example, R.layout.activity_main looks up to 5
   * and the switch picks LAYOUT_ACTIVITYMAIN. If the view's tag is exactly
   * "layout/activity_main_0", an ActivityMainBindingImpl is constructed from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the whole block, so null is returned without the
    // view being touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout an untagged view is an error and throws RuntimeException; null is
      // returned only for unknown layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with String.equals, so the tag must be that exact text. A different
      // string, or a tag object that is not a String, reaches the IllegalArgumentException, whose
      // message shows the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMSCANNERLAYOUT: {
          if ("layout/activity_custom_scanner_layout_0".equals(tag)) {
            return new ActivityCustomScannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_scanner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESELECT: {
          if ("layout/activity_file_select_0".equals(tag)) {
            return new ActivityFileSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTALLAPK: {
          if ("layout/activity_install_apk_0".equals(tag)) {
            return new ActivityInstallApkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_install_apk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEKEYSEND: {
          if ("layout/activity_onekey_send_0".equals(tag)) {
            return new ActivityOnekeySendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onekey_send is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new ActivityQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVEFILE: {
          if ("layout/activity_receive_file_0".equals(tag)) {
            return new ActivityReceiveFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNREGISTER: {
          if ("layout/activity_unregister_0".equals(tag)) {
            return new ActivityUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPRECHARGE: {
          if ("layout/activity_vip_recharge_0".equals(tag)) {
            return new ActivityVipRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXLOGIN: {
          if ("layout/activity_wx_login_0".equals(tag)) {
            return new ActivityWxLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDE: {
          if ("layout/fragment_guide_0".equals(tag)) {
            return new FragmentGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEAPKLAYOUT: {
          if ("layout/fragment_home_apk_layout_0".equals(tag)) {
            return new FragmentHomeApkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_apk_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEAUDIOLAYOUT: {
          if ("layout/fragment_home_audio_layout_0".equals(tag)) {
            return new FragmentHomeAudioLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_audio_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECONTACTSLAYOUT: {
          if ("layout/fragment_home_contacts_layout_0".equals(tag)) {
            return new FragmentHomeContactsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_contacts_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDOCLAYOUT: {
          if ("layout/fragment_home_doc_layout_0".equals(tag)) {
            return new FragmentHomeDocLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_doc_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFILE: {
          if ("layout/fragment_home_file_0".equals(tag)) {
            return new FragmentHomeFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEIMAGELAYOUT: {
          if ("layout/fragment_home_image_layout_0".equals(tag)) {
            return new FragmentHomeImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVIDEOLAYOUT: {
          if ("layout/fragment_home_video_layout_0".equals(tag)) {
            return new FragmentHomeVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_video_layout is invalid. Received: " + tag);
        }
        // Last case. A new layout needs a new constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a
        // case here and a tag in InnerLayoutIdLookup, all derived from the same layout name.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for known ids that lack a case; every listed case either
    // returns or throws.
    return null;
  }

  /**
   * Variant for a binding spread over several root views. A null or empty array gives null, and an
   * untagged first view of a known layout throws. Every other path returns null, since none of the
   * 23 layouts has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id through InnerLayoutIdLookup. A null tag
   * returns 0 before the map is consulted, and an unknown tag also yields 0, the same not-found
   * value used by INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. Id 0 gives "_all", and any other id gives null
   * because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers of the modules this one depends on. A fresh list of two new instances is
   * built on every call, so a caller that changes it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elvofen.mvvm.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. Its keys are the same strings the cases in
   * getDataBinder compare against, so a tag changed in one place must be changed in both.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Each value is the R.layout id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to a local number, so getLayoutId followed by that lookup
      // leads to the matching case.
      sKeys.put("layout/activity_custom_scanner_layout_0", com.shxs.bjkc.R.layout.activity_custom_scanner_layout);
      sKeys.put("layout/activity_file_select_0", com.shxs.bjkc.R.layout.activity_file_select);
      sKeys.put("layout/activity_guide_0", com.shxs.bjkc.R.layout.activity_guide);
      sKeys.put("layout/activity_install_apk_0", com.shxs.bjkc.R.layout.activity_install_apk);
      sKeys.put("layout/activity_main_0", com.shxs.bjkc.R.layout.activity_main);
      sKeys.put("layout/activity_onekey_send_0", com.shxs.bjkc.R.layout.activity_onekey_send);
      sKeys.put("layout/activity_qr_code_0", com.shxs.bjkc.R.layout.activity_qr_code);
      sKeys.put("layout/activity_receive_file_0", com.shxs.bjkc.R.layout.activity_receive_file);
      sKeys.put("layout/activity_splash_0", com.shxs.bjkc.R.layout.activity_splash);
      sKeys.put("layout/activity_unregister_0", com.shxs.bjkc.R.layout.activity_unregister);
      sKeys.put("layout/activity_vip_recharge_0", com.shxs.bjkc.R.layout.activity_vip_recharge);
      sKeys.put("layout/activity_web_0", com.shxs.bjkc.R.layout.activity_web);
      sKeys.put("layout/activity_wx_login_0", com.shxs.bjkc.R.layout.activity_wx_login);
      sKeys.put("layout/fragment_guide_0", com.shxs.bjkc.R.layout.fragment_guide);
      sKeys.put("layout/fragment_home_0", com.shxs.bjkc.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_apk_layout_0", com.shxs.bjkc.R.layout.fragment_home_apk_layout);
      sKeys.put("layout/fragment_home_audio_layout_0", com.shxs.bjkc.R.layout.fragment_home_audio_layout);
      sKeys.put("layout/fragment_home_contacts_layout_0", com.shxs.bjkc.R.layout.fragment_home_contacts_layout);
      sKeys.put("layout/fragment_home_doc_layout_0", com.shxs.bjkc.R.layout.fragment_home_doc_layout);
      sKeys.put("layout/fragment_home_file_0", com.shxs.bjkc.R.layout.fragment_home_file);
      sKeys.put("layout/fragment_home_image_layout_0", com.shxs.bjkc.R.layout.fragment_home_image_layout);
      sKeys.put("layout/fragment_home_video_layout_0", com.shxs.bjkc.R.layout.fragment_home_video_layout);
      sKeys.put("layout/fragment_mine_0", com.shxs.bjkc.R.layout.fragment_mine);
    }
  }
}
