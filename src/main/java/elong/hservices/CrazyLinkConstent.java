package elong.hservices;

/**
 * The values a round shares with the screens.
 */
public class CrazyLinkConstent {

	// The round's length in seconds, set by CrazyLinkActivity from the "time" extra.
	public static int MAX_TIME = 0;

	// The running round's score.
	public static int totalscore = 0;

	// The round counter that CrazyLinkActivity advances.
	public static int roundcount = 0;
}
