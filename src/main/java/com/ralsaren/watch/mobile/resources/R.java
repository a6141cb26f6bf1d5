package com.ralsaren.watch.mobile.resources;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int bg = 2130837504;

        private color() {
        }
    }

    public static final class style {
        public static final int CustomTheme = 2131361795;

        private style() {
        }
    }
}
