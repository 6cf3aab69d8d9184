// Stand-in for macore's MaActionResult: the code, message and data an action answers.
package com.spinytech.macore;

public class MaActionResult {
    private final int code;
    private final String msg;
    private final String data;

    private MaActionResult(Builder b) {
        code = b.code;
        msg = b.msg;
        data = b.data;
    }

    public static class Builder {
        private int code;
        private String msg;
        private String data;

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public MaActionResult build() {
            return new MaActionResult(this);
        }
    }
}
