/*
 * Holds fixed English label and message texts: the name and score labels are set when the fields
 * are created, while the constructor builds the about, help and screen-orientation texts.
 */
package iec.alchemistStone;

public class SetLanguage
{
	String name = "NAME";
	String score = "SCORE";
	String aboutStr;
	String helpStr;
	String vScreenTip;

	public SetLanguage()
	{
		// The version text is read from GameMID.gm when the constructor runs, so the about text
		// keeps whatever that value was then.
		aboutStr = 
		"Candy Machine v" + GameMID.getVersionName(GameMID.gm) 
		+ "\nCopyright, 2015\nSample Games Studio\nwww.gamestudio.example\nAll rights reserved." 
		+ "\nFor feedback:\nfeedback@gamestudio.example";

		// Each "\n" starts a new line, and the lone "\n" entries leave blank lines between the
		// story, instructions and controls sections.
		helpStr = "Have crushing fun mopping up the candies in threes to save the world from being flooded with candies by the rogue Candy Machine!\n"
				+ "Help! Our Candy Machine has gone out of control, spewing out candies to flood the world! Help turn back the candy tidal wave "
				+ "by mopping up the candies in threes.  Save the world!  Enjoy crushing fun playing this addictive game!\n"
				+ "\n"
				+ "Instructions:\n"
				+ "Align 3 of the same candies in a row to make them disappear, within the designated timeframe. Time left is indicated by the time bar at top of the screen. "
				+ "Once candy types are filled, you progress to next level. In later levels, some of the candy combinations contribute to decreasing the "
				+ "fill of the candy type, so be careful!\n"
				+ "\n"
				+ "Controls:\n"
				+ "Select the desired Candy with the Fire button, and potentially swop it with the neighbouring Candy with the Up(2), Down(8), Left(4), "
				+ "Right(6) keys. For touch phones, just swipe the desired Candy up, down, left, right.\n";

		vScreenTip = "This game doesn\u2019t support horizontal screen mode, please change to vertical screen mode.";
	}
}
