package com.draravel.dealer.container_plug;

import java.io.Serializable;

class FlashPagePlug$FlashPageItem implements Serializable {
    String url;
    String targeturl;
    long startTimeStamp;
    long endTimeStamp;

    private FlashPagePlug$FlashPageItem() {}
}
