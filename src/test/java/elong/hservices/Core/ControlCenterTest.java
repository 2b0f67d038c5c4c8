/*
 * Runs the board rules with no screen. It checks that fresh deals hold no ready-made line, then
 * taps a scripted board through a reselection and a two-step chain and checks the score.
 */
package elong.hservices.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import elong.hservices.CrazyLinkConstent;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {

	@Test
	public void aNewBoardHasNoLineReadyMade() {
		// Each deal is random, so fifty are checked; with the indexes swapped, the second assert
		// reads the same triples down a column.
		for (int deal = 0; deal < 50; deal++) {
			int[][] board = new ControlCenter().board;
			for (int row = 0; row < ControlCenter.SIZE; row++)
				for (int col = 2; col < ControlCenter.SIZE; col++) {
					assertFalse(board[row][col] == board[row][col - 1] && board[row][col] == board[row][col - 2]);
					assertFalse(board[col][row] == board[col - 1][row] && board[col][row] == board[col - 2][row]);
				}
		}
	}

	@Test
	public void aTapElsewhereSelectsAnewAndAChainScoresEachStepAtItsRate() {
		ControlCenter core = new ControlCenter();
		// The tiles that drop in are 0, 1, 2 and so on, so no third line forms by chance.
		core.random = new Random() {
			int next;

			@Override
			public int nextInt(int bound) {
				return next++ % bound;
			}
		};
		for (int row = 0; row < ControlCenter.SIZE; row++)
			for (int col = 0; col < ControlCenter.SIZE; col++)
				core.board[row][col] = (row + 2 * col) % ControlCenter.KINDS;
		// The swap lines up 2s in the bottom row; the 1s above then fall beside its 1 for a second line.
		core.board[7] = new int[] { 2, 2, 1, 1, 3, 5, 1, 3 };
		core.board[6][1] = 1;
		core.board[6][2] = 2;
		CrazyLinkConstent.totalscore = 0;
		// (0,0) is no neighbour of (7,2), so it takes over the selection; tapping (7,2) again
		// selects it, and then (6,2) swaps.
		core.touch(7, 2);
		core.touch(0, 0);
		core.touch(7, 2);
		core.touch(6, 2);
		// Step 1 clears three tiles for 3·100 and step 2 clears three for 3·200, so 900 in all.
		assertEquals(3 * 100 + 3 * 200, CrazyLinkConstent.totalscore);
	}
}
