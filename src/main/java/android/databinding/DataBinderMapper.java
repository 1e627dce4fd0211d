/*
 * Maps layout resource ids and layout tag strings to the binding classes of the app's data-bound
 * layouts, and maps binding-property ids back to their names. getLayoutId turns a root view tag
 * such as "layout/activity_main_0" into the layout id that getDataBinder switches on.
 * getDataBinder then calls the chosen binding class's static bind with the view and component.
 * convertBrIdToString reads the InnerBrLookup table, whose positions line up with the BR
 * constants. An unknown tag gives 0, an unknown layout id gives null, and an out-of-range property
 * id gives null.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;

  public DataBinderMapper() {
  }

  /**
   * Each case is a layout id constant, so a new data-bound layout needs a case here and a matching
   * tag case in getLayoutId. The binding class's bind attaches to the view that is already
   * inflated rather than inflating a new one.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_cooler:
                    // Example: layoutId R.layout.activity_cooler returns an ActivityCoolerBinding
                    // bound to view. Every case returns, so no break is needed between them.
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityCoolerBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_first:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityFirstBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_gesture_unlock:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityGestureUnlockBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_junk_file:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityJunkFileBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_last:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityLastBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_lock_main:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityLockMainBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_main:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityMainBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_malware:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityMalwareBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_phone_boost:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityPhoneBoostBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_policy:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityPolicyBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_risk:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityRiskBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_scan:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityScanBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_scan_result:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.ActivityScanResultBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.fragment_all:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.FragmentAllBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.fragment_locked:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.FragmentLockedBinding.bind(view, bindingComponent);
                case com.mibetec.antivirus.cleaner.virus.security.R.layout.fragment_main:
                    return com.mibetec.antivirus.cleaner.virus.security.databinding.FragmentMainBinding.bind(view, bindingComponent);
    }
    // Reached for any layout id without a case, such as a layout that has no binding, so callers
    // must handle null.
    return null;
  }

  /**
   * No layout is mapped for binding from several root views, so this returns null whatever the id.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Looks the tag up by switching on its String.hashCode and then confirming with equals, so a
   * different string that happens to share a hash cannot return the wrong layout.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      // A view with no tag is not a bound layout; it gets the same 0 as an unknown tag.
      return 0;
    }
    final int code = tag.hashCode();
    switch(code) {
      case -1769103515: {
        // Example: "layout/activity_scan_result_0" reaches this label, equals passes, and its
        // layout id is returned. Another string with the same hash fails equals and breaks out to
        // the final return 0.
        if(tag.equals("layout/activity_scan_result_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_scan_result;
        }
        break;
      }
      case -1428599434: {
        if(tag.equals("layout/activity_first_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_first;
        }
        break;
      }
      case -1333097614: {
        if(tag.equals("layout/activity_cooler_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_cooler;
        }
        break;
      }
      case -985887980: {
        if(tag.equals("layout/fragment_main_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.fragment_main;
        }
        break;
      }
      case -919108967: {
        if(tag.equals("layout/activity_junk_file_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_junk_file;
        }
        break;
      }
      case -627550811: {
        if(tag.equals("layout/fragment_locked_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.fragment_locked;
        }
        break;
      }
      case -458197016: {
        if(tag.equals("layout/fragment_all_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.fragment_all;
        }
        break;
      }
      case -438865581: {
        if(tag.equals("layout/activity_lock_main_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_lock_main;
        }
        break;
      }
      case -251846629: {
        if(tag.equals("layout/activity_malware_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_malware;
        }
        break;
      }
      case -240110610: {
        if(tag.equals("layout/activity_policy_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_policy;
        }
        break;
      }
      case 358493366: {
        if(tag.equals("layout/activity_gesture_unlock_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_gesture_unlock;
        }
        break;
      }
      case 395427602: {
        if(tag.equals("layout/activity_last_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_last;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_main;
        }
        break;
      }
      case 574582027: {
        if(tag.equals("layout/activity_risk_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_risk;
        }
        break;
      }
      case 597136697: {
        if(tag.equals("layout/activity_scan_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_scan;
        }
        break;
      }
      case 873160728: {
        if(tag.equals("layout/activity_phone_boost_0")) {
          return com.mibetec.antivirus.cleaner.virus.security.R.layout.activity_phone_boost;
        }
        break;
      }
    }
    // Reached when no hash case matched or equals failed inside one. 0 is never a valid Android
    // resource id, so callers can test for it.
    return 0;
  }

  String convertBrIdToString(int id) {
    // The range check keeps negative or too-large ids from indexing the array: id 1 gives "count",
    // while id 2 or -1 gives null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested holder, so the key array is created only when convertBrIdToString first touches it.
   * Index i holds the name of the BR constant whose value is i.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all",
      "count"};
  }
}
