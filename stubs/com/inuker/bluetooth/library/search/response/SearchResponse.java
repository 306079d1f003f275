// Stand-in for com.inuker.bluetooth.library.search.response.SearchResponse of the BluetoothKit
// BLE library (not served by any registry): the callbacks of a search, all on the main thread.
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {

    void onSearchStarted();

    /**
     * Called for every discovery report, so one device may be reported more than once.
     */
    void onDeviceFounded(SearchResult device);

    /**
     * Called when all rounds have run.
     */
    void onSearchStopped();

    /**
     * Called when the search is stopped early, by stopSearch or by a new search.
     */
    void onSearchCanceled();
}
