/*
 * Registers SelectCityAction under the name "selectCity" so this provider can dispatch requests
 * for that name to it.
 */
package com.beltavan.hooray.externalSupport.MA_Configer;

import com.spinytech.macore.MaProvider;

public class SelectCityProvider extends MaProvider {

    @Override
    protected void registerActions() {
        registerAction("selectCity", new SelectCityAction());
    }
}
