/*
 * Wraps one ez-vcard VCard and exposes its formatted name and telephone numbers as plain strings.
 * The package-private constructor and card field let VcardWriter wrap parsed cards and write them
 * out.
 */
package vcard;

import java.util.ArrayList;
import java.util.List;

import ezvcard.VCard;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.FormattedName;
import ezvcard.property.Telephone;

/**
 * 一个联系人（一张 vCard）：姓名与电话
 */
public class VcardEntry {
    final VCard card;

    public VcardEntry() {
        this(new VCard());
    }

    VcardEntry(VCard card) {
        this.card = card;
    }

    public void setName(String name) {
        card.setFormattedName(name);
    }

    public void addPhone(String phone, TelephoneType type) {
        card.addTelephoneNumber(phone, type);
    }

    public String getName() {
        FormattedName name = card.getFormattedName();
        // A card without a formatted-name property reads as an empty name rather than null.
        return name == null ? "" : name.getValue();
    }

    public List<String> getPhones() {
        List<String> phones = new ArrayList<>();
        // The order follows the card's telephone properties; a card with none gives an empty list.
        for (Telephone telephone : card.getTelephoneNumbers()) {
            phones.add(telephone.getText());
        }
        return phones;
    }
}
