/*
 * Reply holder whose inner Result carries three separate lists, of Banner, Popuitem and Popuroom
 * entries, next to a Status_jsonBean. Each list field has no initializer, so it stays null until
 * filled.
 */
package com.beltavan.hooray.bean.httpMessage.postDownJsonBean;

import com.beltavan.hooray.bean.accountInfo.homeInfo.Banner;
import com.beltavan.hooray.bean.accountInfo.homeInfo.Popuitem;
import com.beltavan.hooray.bean.accountInfo.homeInfo.Popuroom;

import java.util.List;

/**
 * 首页信息json解析对象
 * 
 *
 */
public class HomeInfo_jsonBean {
	public Result result;
	public Status_jsonBean status;

	public class Result {
		public List<Banner> bannner;
		public List<Popuitem> popuitem;
		public List<Popuroom> popuroom;
	}
}
