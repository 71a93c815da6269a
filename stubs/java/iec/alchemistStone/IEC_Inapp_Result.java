// Part of the stand-in for the maker's in-app billing helper: how a purchase ended.
package iec.alchemistStone;

public interface IEC_Inapp_Result {
	void onPurchaseSuccess(int index, int time);

	void onPurchaseFail(String message);
}
