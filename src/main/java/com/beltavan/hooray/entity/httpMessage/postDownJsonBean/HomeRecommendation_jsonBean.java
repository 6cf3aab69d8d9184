/*
 * Response wrapper for home page recommendations. Its Result holds two lists side by side,
 * roomTypeList for recommended rooms and itemList for recommended stores, next to the status
 * object.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.RecomRoom;
import com.beltavan.hooray.entity.accountInfo.RecomStore;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 获取首页推荐的房屋(或公寓)内容
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class HomeRecommendation_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<RecomRoom> roomTypeList;
		public List<RecomStore> itemList;
	}
}
