/*
 * Popup menu that lets the user pick reasons about a news item and sends them as a report. showAt
 * opens it below the anchor in the top half of the screen and above it in the bottom half. In the
 * above case the y position depends on selectedIndex, which HeaderSelectListener fills from the
 * header view. Grid taps go through ItemClickListener and MenuAdapter.toggle, which calls
 * updateHint, and a hint click runs ShareButtonListener, which calls share. setNewsScenario
 * creates the adapter; until it runs, taps and submits send no report.
 */
package com.cmcm.onews.ui.widget;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cmcm.onews.dislike.DislikeRequest;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.cards.NewsReporter;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.HtmlTextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class ShareMenu {
   private static final int screenHeight;
   private static final int spacing;
   private static final int dividerHeight;
   NewsItem news;
   ONewsScenario scenario;
   PopupWindow popup;
   private LinearLayout container;
   private GridView gridView;
   MenuAdapter adapter;
   private TextView titleView;
   private TextView hintView;
   private ImageView topArrow;
   private ImageView bottomArrow;
   ShareMenuListener listener;
   /**
    * -1 means the header has given no value yet. showAt subtracts it from anchorY, and
    * MenuDismissListener reports dismissal only once it is above zero. Once set it keeps its
    * value, so later above-anchor opens show the content at once.
    */
   int selectedIndex = -1;
   int anchorY;
   View anchorView;
   boolean showAbove;

   static {
      // Measured once when the class loads; later changes in screen height are not seen.
      screenHeight = DisplayUtils.getScreenHeight();
      spacing = DisplayUtils.dipToPixels(5);
      dividerHeight = DisplayUtils.dipToPixels(1);
   }

   public ShareMenu() {
      this.initViews();
   }

   private void initViews() {
      // From API 24 the popup width argument is the screen width minus one pixel instead of -1;
      // the other arguments are unchanged.
      if(Build.VERSION.SDK_INT >= 24) {
         this.popup = PopupHelper.createPopup(R.layout.F, OnewsManager.INSTAMCE.getContext(), DisplayUtils.getScreenWidth() - 1, -2, -1);
      } else {
         this.popup = PopupHelper.createPopup(R.layout.F, OnewsManager.INSTAMCE.getContext(), -1, -2, -1);
      }

      View contentView = this.popup.getContentView();
      this.topArrow = (ImageView)contentView.findViewById(R.id.ay);
      this.bottomArrow = (ImageView)contentView.findViewById(R.id.at);
      this.gridView = (GridView)contentView.findViewById(R.id.au);
      this.container = (LinearLayout)contentView.findViewById(R.id.ar);
      ((OpenCmsHeaderView)contentView.findViewById(R.id.aw)).setHeightListener(new HeaderSelectListener(this));
      this.gridView.setOnItemClickListener(new ItemClickListener(this));
      this.popup.setOnDismissListener(new MenuDismissListener(this));
      this.titleView = (TextView)contentView.findViewById(R.id.ax);
      this.hintView = (TextView)contentView.findViewById(R.id.av);
      this.hintView.setOnClickListener(new ShareButtonListener(this));
      // Screens at most 800 pixels tall get 25dp side margins and an 8dp top margin on the grid,
      // plus 10dp vertical padding on the hint.
      if(DisplayUtils.getScreenHeight() <= 800) {
         DisplayUtils.setMargins(this.gridView, DisplayUtils.dipToPixels(25), DisplayUtils.dipToPixels(8), DisplayUtils.dipToPixels(25), 0);
         this.hintView.setPadding(0, DisplayUtils.dipToPixels(10), 0, DisplayUtils.dipToPixels(10));
      }

   }

   public void dismiss() {
      if(this.popup != null) {
         this.popup.dismiss();
      }

   }

   /**
    * Both lists are changed in place. A default label may be added, and extractCustomText runs
    * while the report arguments are evaluated, so the source label is removed before NewsReporter
    * and DislikeRequest see the list. ctype is sent as the number after its last x.
    */
   public void share(NewsItem news, ONewsScenario scenario, List keywords, List otherwords) {
      this.ensureDefaultItem(keywords, otherwords);
      NewsReporter.reportNewsListClick(news, scenario, keywords, otherwords, this.extractCustomText(otherwords));
      (new DislikeRequest()).setScenario(scenario.getHexCode()).setContentId(news.getContentId()).setCategories(news.getCategories()).setKeywords(this.toJsonArray(keywords).toString()).setOtherwords(this.toJsonArray(otherwords).toString()).setSource(news.getSource()).setCtype(this.parseLastNumber(news.getCtype())).report();
   }

   private void ensureDefaultItem(List keywords, List otherwords) {
      // With nothing selected, the R.string.Q label is sent as the only otherword; it is the same
      // string the hint shows when nothing is selected.
      if(keywords.isEmpty() && otherwords.isEmpty()) {
         otherwords.add(HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.Q, new Object[0]));
      }

   }

   public void setNewsScenario(NewsItem news, ONewsScenario scenario) {
      List items = null;
      // Items are rebuilt only for the first news item or a different content id. For the same id,
      // items stays null, updateHint leaves the hint alone and earlier selections remain. A new
      // scenario with the same content id is not stored.
      if(this.news == null || this.scenario == null || !this.news.getContentId().equals(news.getContentId())) {
         this.news = news;
         this.scenario = scenario;
         items = this.buildItems();
         this.adapter = new MenuAdapter(this, items);
         this.gridView.setAdapter(this.adapter);
      }

      this.updateHint(items);
      this.titleView.setText(R.string.W);
   }

   private List buildItems() {
      String sourceName;
      // The last item uses the open CMS name when present and non-empty, and the news source
      // otherwise.
      if(this.news.getOpenCmsInfo() != null && !TextUtils.isEmpty(this.news.getOpenCmsInfo().getName())) {
         sourceName = this.news.getOpenCmsInfo().getName();
      } else {
         sourceName = this.news.getSource();
      }

      ArrayList items = new ArrayList();
      // Every item is created with exclusive false, so selected items reach share through
      // getUnselectedLabels and the keywords list stays empty.
      items.add(new MenuItem(this, HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.X, new Object[0]), false));
      items.add(new MenuItem(this, HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.O, new Object[0]), false));
      items.add(new MenuItem(this, HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.P, new Object[0]), false));
      items.add(new MenuItem(this, HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.R, new Object[0]), false));
      items.add(new MenuItem(this, HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.T, new Object[0]), false));
      items.add(new MenuItem(this, HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.U, new Object[]{sourceName}), false));
      return items;
   }

   public void showAt(View anchor, int x, int y) {
      if(this.popup == null) {
         this.initViews();
      }

      // A call while the popup is showing changes nothing, including the anchor and position.
      if(!this.popup.isShowing()) {
         this.anchorY = y;
         this.anchorView = anchor;
         // In the lower half of the screen the popup opens above the anchor.
         if(this.anchorY >= screenHeight / 2) {
            this.showAbove = true;
            this.topArrow.setVisibility(View.GONE);
            this.bottomArrow.setVisibility(View.VISIBLE);
            // Before the header has given a value, the content is shown invisible at anchorY + 1,
            // and HeaderSelectListener then reopens it at the right height. Example: anchorY 1500
            // and a later value of 400 give y 1100.
            if(this.selectedIndex < 0) {
               this.popup.getContentView().setVisibility(View.INVISIBLE);
            } else {
               this.popup.getContentView().setVisibility(View.VISIBLE);
            }

            this.applyAboveStyle();
            this.popup.showAtLocation(anchor, 0, 0, this.anchorY - this.selectedIndex);
         } else {
            this.showAbove = false;
            this.bottomArrow.setVisibility(View.GONE);
            this.topArrow.setVisibility(View.VISIBLE);
            this.applyDropDownStyle();
            // Below the anchor the popup drops down by a third of the 5dp spacing, using integer
            // division; for example, 15 px of spacing gives 5.
            this.popup.showAsDropDown(anchor, 0, spacing / 3);
         }
      }

   }

   private void applyDropDownStyle() {
      this.popup.setAnimationStyle(R.style.d);
   }

   private void applyAboveStyle() {
      this.popup.setAnimationStyle(R.style.e);
   }

   /**
    * The prefix is R.string.U formatted with an empty argument. If the last label contains it,
    * that label is removed from the list and the text after the first prefix.length() characters
    * is returned. Null or empty lists, a non-matching last label, or a list that cannot be changed
    * all give an empty string.
    */
   public String extractCustomText(List labels) {
      String result;
      if(labels != null && !labels.isEmpty()) {
         try {
            String last = (String)labels.get(labels.size() - 1);
            String prefix = HtmlTextUtil.getStringSafe(OnewsManager.INSTAMCE.getContext(), R.string.U, new Object[]{""});
            if(last.contains(prefix)) {
               labels.remove(last);
               result = last.substring(prefix.length());
               return result;
            }
         } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
         } catch (UnsupportedOperationException e) {
            e.printStackTrace();
         }
      }

      result = "";
      return result;
   }

   /**
    * Leaves R.string.S once any item is selected and R.string.Q otherwise. Unselected items before
    * the first selected one set Q, which the selected one then replaces. A null or empty list
    * leaves the hint unchanged.
    */
   final void updateHint(List items) {
      if(items != null) {
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            MenuItem item = (MenuItem)iterator.next();
            if(item.isSelected()) {
               this.hintView.setText(R.string.S);
               return;
            }

            this.hintView.setText(R.string.Q);
         }

      }
   }

   public void setListener(ShareMenuListener listener) {
      this.listener = listener;
   }

   /**
    * Null or empty input gives an empty array, which serializes as [].
    */
   private JSONArray toJsonArray(List labels) {
      JSONArray array = new JSONArray();
      if(labels != null && !labels.isEmpty()) {
         Iterator iterator = labels.iterator();

         while(iterator.hasNext()) {
            String label = (String)iterator.next();
            array.put(label);
         }
      }

      return array;
   }

   /**
    * Splits on x and parses the last part, so 12x3 gives 3 and text without an x is parsed whole.
    * split drops trailing empty parts, so 3x gives 3, while x alone or empty text gives 0. A
    * non-numeric last part makes parseInt throw NumberFormatException, which is not caught here.
    */
   private int parseLastNumber(String text) {
      int number = 0;
      if(!TextUtils.isEmpty(text)) {
         String[] parts = text.split("x");
         if(parts != null && parts.length != 0) {
            number = Integer.parseInt(parts[parts.length - 1]);
            return number;
         }
      }

      return number;
   }
}
