/*
 * Orders CityInfo objects by getGid(), then getCity(), for sorting.
 */
package com.cmcm.onews.util;

import com.cmcm.onews.model.CityInfo;

import java.util.Comparator;

public class NewsItemComparator implements Comparator  {

	@Override
	public int compare(Object lhs, Object rhs) {
		// A raw Comparator, so any argument that is not a CityInfo fails the cast with
		// ClassCastException.
		CityInfo lCityInfo = (CityInfo) lhs;
		CityInfo rCityInfo = (CityInfo) rhs;
		return compareCityInfo(lCityInfo, rCityInfo);
	}

	public int compareCityInfo(CityInfo lcityInfo, CityInfo rcityInfo) {
		// A null left side sorts first, even when both arguments are null.
		if (lcityInfo == null)
			return -1;
		else if (rcityInfo == null)
			return 1;

		int result = lcityInfo.getGid().compareTo(rcityInfo.getGid());
        if (result != 0) {
        	return result;
        }
        
        return lcityInfo.getCity().compareTo(rcityInfo.getCity());
	}

}
