/*
 * Holds, in public fields, the phone, room type and collection id sent to cancel a saved listing.
 */
package com.beltavan.hooray.doport.port.paramHandler;

/*用户取消收藏参数*/
public class ReqCancelCollectionParamHandler {

    public String phone,roomTypeId;
    public  String collectionId;/*收藏Id*/

}
