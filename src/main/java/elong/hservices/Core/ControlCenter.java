package elong.hservices.Core;

import android.os.Handler;
import android.os.Looper;

import elong.hservices.CrazyLinkActivity;
import elong.hservices.CrazyLinkConstent;

import java.util.Random;

/**
 * The board of a round and its rules: tiles of KINDS kinds on a SIZE by SIZE grid, dealt with no
 * line ready-made. A tap selects a tile, a tap on one of its four neighbours swaps the two, and a
 * tap elsewhere selects that tile instead. Three or more of one kind in a row or a column clear,
 * the tiles above fall, new ones drop in from the top, and lines so made clear in turn. A swap
 * that lines up nothing is swapped back. Each cleared tile adds 100 times its chain step (1 for
 * the swap's own lines, 2 for the next, and so on) to CrazyLinkConstent.totalscore.
 */
public class ControlCenter {

	public static final int SIZE = 8;
	public static final int KINDS = 6;

	// The timer of the running round, which the activity pauses and resumes with the screen.
	public static Timer mTimer;

	public final int[][] board = new int[SIZE][SIZE];
	public int selectedRow = -1, selectedCol = -1;
	public Random random = new Random();

	public ControlCenter() {
		for (int row = 0; row < SIZE; row++)
			for (int col = 0; col < SIZE; col++)
				do board[row][col] = random.nextInt(KINDS);
				while (endsLine(row, col, 0, 1) || endsLine(row, col, 1, 0));
		if (mTimer != null)
			mTimer.pause();
		mTimer = new Timer();
	}

	public synchronized void touch(int row, int col) {
		if (mTimer.over || row >= SIZE || col >= SIZE)
			return;
		if (Math.abs(row - selectedRow) + Math.abs(col - selectedCol) != 1) {
			selectedRow = row;
			selectedCol = col;
			return;
		}
		swap(row, col, selectedRow, selectedCol);
		int step = 1;
		while (clearLines(step))
			step++;
		if (step == 1)
			swap(row, col, selectedRow, selectedCol);
		selectedRow = -1;
		selectedCol = -1;
	}

	private void swap(int row1, int col1, int row2, int col2) {
		int kind = board[row1][col1];
		board[row1][col1] = board[row2][col2];
		board[row2][col2] = kind;
	}

	/** Whether the tile and the two before it, a step of (dRow, dCol) apart, are of one kind. */
	private boolean endsLine(int row, int col, int dRow, int dCol) {
		return row >= 2 * dRow && col >= 2 * dCol && board[row - dRow][col - dCol] == board[row][col]
				&& board[row - 2 * dRow][col - 2 * dCol] == board[row][col];
	}

	/** Clears every line on the board, scoring each tile at the given chain step; false when there is none. */
	private boolean clearLines(int step) {
		boolean[][] line = new boolean[SIZE][SIZE];
		for (int row = 0; row < SIZE; row++)
			for (int col = 0; col < SIZE; col++) {
				if (endsLine(row, col, 0, 1))
					line[row][col] = line[row][col - 1] = line[row][col - 2] = true;
				if (endsLine(row, col, 1, 0))
					line[row][col] = line[row - 1][col] = line[row - 2][col] = true;
			}
		int cleared = 0;
		for (int col = 0; col < SIZE; col++) {
			int to = SIZE;
			for (int row = SIZE - 1; row >= 0; row--)
				if (line[row][col])
					cleared++;
				else
					board[--to][col] = board[row][col];
			while (to > 0)
				board[--to][col] = random.nextInt(KINDS);
		}
		CrazyLinkConstent.totalscore += 100 * step * cleared;
		return cleared > 0;
	}

	/**
	 * Counts CrazyLinkConstent.MAX_TIME seconds down on the main thread. At zero the round ends
	 * once: the score is stored and the level map opens.
	 */
	public static class Timer implements Runnable {

		private final Handler handler = new Handler(Looper.getMainLooper());
		public int left = CrazyLinkConstent.MAX_TIME;
		private boolean over;

		public void pause() {
			handler.removeCallbacks(this);
		}

		public void resume() {
			pause();
			if (!over)
				handler.postDelayed(this, 1000);
		}

		@Override
		public void run() {
			if (--left > 0) {
				handler.postDelayed(this, 1000);
			} else {
				over = true;
				CrazyLinkActivity.addScore(CrazyLinkConstent.totalscore);
				CrazyLinkActivity.sendcontrolAnotherInent();
			}
		}
	}
}
