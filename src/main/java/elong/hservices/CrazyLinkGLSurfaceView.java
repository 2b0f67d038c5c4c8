package elong.hservices;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import elong.hservices.Core.ControlCenter;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game board. It starts a new round in the core, draws the board with plain GL calls (each
 * tile a rectangle in its kind's colour, the selected one framed in white, and a bar below for
 * the time left) and hands each touch on the board to the core as the cell under the finger.
 */
public class CrazyLinkGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {

	private static final float[][] COLOURS = { { 0.9f, 0.1f, 0.1f }, { 0.1f, 0.7f, 0.1f }, { 0.1f, 0.3f, 0.9f },
			{ 0.95f, 0.85f, 0.1f }, { 0.7f, 0.1f, 0.8f }, { 0.1f, 0.8f, 0.8f } };

	final ControlCenter mControlCenter = new ControlCenter();
	private int mWidth, mHeight;

	public CrazyLinkGLSurfaceView(Context context) {
		super(context);
		setRenderer(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int cell = getWidth() / ControlCenter.SIZE;
			mControlCenter.touch((int) event.getY() / cell, (int) event.getX() / cell);
		}
		return true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		mWidth = width;
		mHeight = height;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		fill(gl, 0, 0, 0);
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		int cell = mWidth / ControlCenter.SIZE;
		synchronized (mControlCenter) {
			for (int row = 0; row < ControlCenter.SIZE; row++)
				for (int col = 0; col < ControlCenter.SIZE; col++) {
					int bottom = mHeight - (row + 1) * cell;
					if (row == mControlCenter.selectedRow && col == mControlCenter.selectedCol) {
						gl.glScissor(col * cell, bottom, cell, cell);
						fill(gl, 1, 1, 1);
					}
					float[] colour = COLOURS[mControlCenter.board[row][col]];
					gl.glScissor(col * cell + 4, bottom + 4, cell - 8, cell - 8);
					fill(gl, colour[0], colour[1], colour[2]);
				}
		}
		int left = Math.max(0, ControlCenter.mTimer.left);
		gl.glScissor(0, mHeight - (ControlCenter.SIZE + 1) * cell, mWidth * left / Math.max(1, CrazyLinkConstent.MAX_TIME), cell / 2);
		fill(gl, 1, 0.5f, 0);
	}

	private static void fill(GL10 gl, float red, float green, float blue) {
		gl.glClearColor(red, green, blue, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
