// Stand-in for the Baidu map SDK's MapPoi: the map has no points of interest here, so none is ever made.
package com.baidu.mapapi.map;

public class MapPoi {
}
