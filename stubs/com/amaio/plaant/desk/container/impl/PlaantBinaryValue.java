/* Stand-in for the host framework's API (com.amaio.*): not the host's code, only what this library calls. */
package com.amaio.plaant.desk.container.impl;

import com.amaio.plaant.desk.BinaryDataState;
import com.amaio.plaant.sync.BinaryValue;

public class PlaantBinaryValue implements BinaryValue {
    private final Data data;

    public PlaantBinaryValue(BinaryDataState state) {
        this.data = new Data(state);
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final BinaryDataState state;

        Data(BinaryDataState state) {
            this.state = state;
        }

        public BinaryDataState getState() {
            return state;
        }
    }
}
