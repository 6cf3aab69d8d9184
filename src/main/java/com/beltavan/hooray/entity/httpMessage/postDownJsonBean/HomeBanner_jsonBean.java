/*
 * Response wrapper whose Result holds the banner list under the name bannerPicList, not list,
 * beside the shared status object. The list is null unless filled.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.HomeBanner;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 首页的banner条 对应的json的 实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class HomeBanner_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		public List<HomeBanner> bannerPicList;
	}
}
