package vcardtype;

import ezvcard.parameter.TelephoneType;

/**
 * 联系人电话的类型（vCard TEL 的 TYPE 参数）
 */
public class PhoneTypes {
    public static final TelephoneType CELL = TelephoneType.CELL;
}
