// Stand-in for youth Banner 1.4's Transformer: the page-change animations; only the plain slide exists here.
package com.youth.banner;

public enum Transformer {
    Default
}
