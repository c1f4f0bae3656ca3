// Stand-in for the Baidu map SDK's BaiduMap: keeps the status and overlays it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public boolean trafficEnabled;
	public MapStatusUpdate mapStatus;
	public final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update;
	}

	/**
	 * Returns nothing, unlike the SDK's addOverlay, which returns the new Overlay.
	 */
	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}
}
