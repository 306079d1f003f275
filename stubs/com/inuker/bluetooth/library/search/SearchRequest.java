// Stand-in for com.inuker.bluetooth.library.search.SearchRequest of the BluetoothKit BLE library
// (not served by any registry): the rounds of a device search.
package com.inuker.bluetooth.library.search;

/**
 * A search is a number of classic discovery rounds of a fixed length each, run one after another.
 */
public class SearchRequest {

    private final int duration;
    private final int times;

    private SearchRequest(int duration, int times) {
        this.duration = duration;
        this.times = times;
    }

    public int getDuration() {
        return duration;
    }

    public int getTimes() {
        return times;
    }

    public static class Builder {
        private int duration;
        private int times;

        /**
         * @param duration length of one discovery round in milliseconds
         * @param times    number of rounds
         */
        public Builder searchBluetoothClassicDevice(int duration, int times) {
            this.duration = duration;
            this.times = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration, times);
        }
    }
}
