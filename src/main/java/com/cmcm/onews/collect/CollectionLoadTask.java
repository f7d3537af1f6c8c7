/*
 * Loads bookmarked news in the background one page of ten at a time, then applies the page to the
 * fragment's views and adapter on the UI thread. doInBackground stores the requested page in mPage
 * and onPostExecute reads it back, so one task instance carries the page index across both phases.
 * Page 0 replaces the list or shows the empty layout. Later pages are appended, or report no more
 * data when they come back empty.
 */
package com.cmcm.onews.collect;

import com.cmcm.onews.fetch.AsyncLoadTask;

import java.util.List;

class CollectionLoadTask extends AsyncLoadTask {
    final NewsCollectFragment fragment;
    private int mPage = 0;

    CollectionLoadTask(NewsCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    protected void onPostExecute(Object result) {
        onPageLoaded((List)result);
           
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadPage((Integer[])params);
    }
    
    protected List loadPage(Integer... params) {
      // Only the first argument is read, and execute with no argument throws
      // ArrayIndexOutOfBoundsException here.
      mPage = params[0].intValue();
    
      // The page size 10 must match the 10 tested in onPageLoaded. A first page shorter than that
      // holds every bookmark, so the load-more footer is stopped and collapsed.
      return fragment.queryCollectionONews(mPage,10);
      
    }

    protected void onPageLoaded(List fullList) {
       if (mPage == 0) {
            if (fullList.size() == 0) {
                fragment.setViewGone(fragment.mCmPullToFreshView);
                fragment.setViewVisibility(fragment.mNoArticlesLayout);
            }else{
               fragment.setViewVisibility(fragment.mCmPullToFreshView);             
               fragment.setViewGone(fragment.mNoArticlesLayout);
       
               List dataList = CollectItemFactory.createItems(fullList);
         
               fragment.log(dataList);           
               fragment.mAdapter.setItems(dataList);                
               
               if( fullList.size() < 10){
                   fragment.mLoadMoreItem.setLoading(false);
                   fragment.mLoadMoreItem.setExpanded2(false);
               }
               
            }
                    
            
        }else{
             // For example, ten bookmarks fill page 0 exactly, page 1 returns empty, and only then
             // is noMoreData called.
             if(fullList.size()==0){
                  fragment.noMoreData();           
              }else{
                  List dataList = CollectItemFactory.createItems(fullList);                 
                  fragment.mAdapter.appendItems(dataList);
                  fragment.log(dataList);    
              }
           
        }

        
    }

}
