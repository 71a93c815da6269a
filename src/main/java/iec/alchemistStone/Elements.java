package iec.alchemistStone;

public class Elements {
	static int stepNum = 6, stepStopNum = 3, stepNumBottle = 6;

	static void setParam() {
		stepNum = 6;
		stepStopNum = 3;
		stepNumBottle = 6;
	}
}
