/*
 * Adapts an HTTP protobuf-result callback: failures reach the stored callback unchanged, while a
 * success string first passes through a static helper on the outer object.
 */
package com.baidu.platform.comapi.a;

import com.baidu.mapapi.http.HttpClient;

class ProtoResultCallbackAdapter extends HttpClient.ProtoResultCallback
{
  final a outer;
  final a.a_2 callback;

  ProtoResultCallbackAdapter(a outer, a.a_2 callback)
  {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public void onFailed(HttpClient.HttpStateError error)
  {
    this.callback.a(error);
  }

  @Override
  public void onSuccess(String result)
  {
    this.callback.a(a.access$4500(this.outer, result));
  }
}
