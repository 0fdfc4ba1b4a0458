/*
 * Serializable but fieldless, so it carries no address data itself.
 */
package com.ixvodor.live.modle;

import java.io.Serializable;

public class ReplycardCouponUserAddressInfoVOMode implements Serializable {

}
