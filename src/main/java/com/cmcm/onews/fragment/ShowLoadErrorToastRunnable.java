/*
 * Toasts the load-failed string on the detail fragment; DetailLoadCallback posts it when handling
 * a load result throws an exception.
 */
package com.cmcm.onews.fragment;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.util.HtmlTextUtil;

class ShowLoadErrorToastRunnable
  implements Runnable
{
  final DetailLoadCallback owner;
  
  ShowLoadErrorToastRunnable(DetailLoadCallback detailLoadCallback)
  {
    this.owner = detailLoadCallback;
  }
  
  public void run()
  {
    this.owner.fragment.toastUI(HtmlTextUtil.getStringSafe(this.owner.fragment.getContext(), R.string.onews__sdk_load_failed, new Object[0]));
  }
}
