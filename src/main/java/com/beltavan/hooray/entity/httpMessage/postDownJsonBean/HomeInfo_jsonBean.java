/*
 * Response wrapper for the home page. Its Result holds three separate lists, one each for banners,
 * popular items and popular rooms, beside the shared status object. Any of the three is null
 * unless filled, so each is checked on its own.
 */
package com.beltavan.hooray.entity.httpMessage.postDownJsonBean;

import com.beltavan.hooray.entity.accountInfo.homeInfo.Banner;
import com.beltavan.hooray.entity.accountInfo.homeInfo.Popuitem;
import com.beltavan.hooray.entity.accountInfo.homeInfo.Popuroom;

import java.util.List;

//*//////////////////////////////////////////////////////////////////////////////////////////////////
//*
//*    on 提交获取首页轮播信息 返回值 对应的json的 实体类
//*
//*//////////////////////////////////////////////////////////////////////////////////////////////////

public class HomeInfo_jsonBean {
	public Status_jsonBean status;
	public Result result;
	public class Result{
		/**
		 * The field is spelled bannner, with three n's, and any code that reads it must use that
		 * spelling.
		 */
		public List<Banner> bannner;
		public List<Popuitem> popuitem;
		public List<Popuroom> popuroom;
	}
}
