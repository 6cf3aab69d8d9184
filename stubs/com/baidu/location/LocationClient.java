// Stand-in for the Baidu location SDK's LocationClient: there is no location service here, so it never reports a location.
package com.baidu.location;

public class LocationClient {
}
