/*
 * Plays one find-the-differences stage at a time. onCreate parses every stage's spots from
 * stages.txt, and then loadStage shows the stage saved in Prefs and resets its state. One touch
 * listener maps presses on either picture into picture pixels for tap. tap circles a hit on both
 * bitmaps, adds to the saved score and calls roundWon after the last spot, while the third miss
 * opens LostActivity.
 */
package dalvotro.finddifferenceseng;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import dalvotro.finddifferenceseng.utility.Common;
import dalvotro.finddifferenceseng.utility.Prefs;

/**
 * The play screen, and the app's start. It shows the saved stage's two pictures; a tap on a
 * difference not yet found marks it on both and adds points, and three misses lose the round.
 */
public class PlayActivity extends TestingAdmobActivity {
	static final int POINTS = 100;
	/** How near a tap must be to a difference, in picture pixels. */
	static final int RADIUS = 25;
	/**
	 * Counted per stage: only loadStage resets it, and a tap near an already found spot is not a
	 * miss.
	 */
	static final int MISSES = 3;

	/** Each stage's differences as x,y in picture pixels, read from assets/stages.txt. */
	List<int[][]> stages = new ArrayList<int[][]>();
	int stage;
	boolean[] found;
	int foundCount;
	int misses;
	ImageView picture1, picture2;
	Bitmap bitmap1, bitmap2;
	Paint paint = new Paint();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
		SetupAds();

		picture1 = (ImageView) findViewById(R.id.picture1);
		picture2 = (ImageView) findViewById(R.id.picture2);
		View.OnTouchListener tap = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// From the view's pixels to the picture's.
					Matrix toPicture = new Matrix();
					((ImageView) v).getImageMatrix().invert(toPicture);
					// The image matrix maps the drawable into the view's padded content box, so
					// padding is removed before the inverse is applied. With scale 2 and padding
					// 10, a press at 110,50 becomes 100,40 and then 50,20.
					float[] point = {event.getX() - v.getPaddingLeft(), event.getY() - v.getPaddingTop()};
					toPicture.mapPoints(point);
					tap(point[0], point[1]);
				}
				return true;
			}
		};
		picture1.setOnTouchListener(tap);
		picture2.setOnTouchListener(tap);
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("stages.txt")));
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line is one stage, in stage order, made of space-separated x,y pairs, and
				// it needs at least one pair.
				String[] spots = line.trim().split(" +");
				int[][] stageSpots = new int[spots.length][];
				for (int k = 0; k < spots.length; k++) {
					String[] xy = spots[k].split(",");
					stageSpots[k] = new int[] {Integer.parseInt(xy[0]), Integer.parseInt(xy[1])};
				}
				stages.add(stageSpots);
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		loadStage();
	}

	/** Shows the saved stage with nothing found and no miss. */
	void loadStage() {
		stage = Prefs.getStagePref(this);
		bitmap1 = Common.loadImageFromAsset(this, "stage" + stage + "a.png").copy(Bitmap.Config.ARGB_8888, true);
		bitmap2 = Common.loadImageFromAsset(this, "stage" + stage + "b.png").copy(Bitmap.Config.ARGB_8888, true);
		picture1.setImageBitmap(bitmap1);
		picture2.setImageBitmap(bitmap2);
		found = new boolean[stages.get(stage - 1).length];
		foundCount = 0;
		misses = 0;
	}

	void tap(float x, float y) {
		int[][] spots = stages.get(stage - 1);
		for (int k = 0; k < spots.length; k++) {
			// The first spot within RADIUS takes the tap and the return ends it, so a press on a
			// found spot is neither a find nor a miss. A press at 105,50 against a spot at 100,50
			// is 5 away and hits.
			if (Math.hypot(x - spots[k][0], y - spots[k][1]) <= RADIUS) {
				if (!found[k]) {
					found[k] = true;
					foundCount++;
					new Canvas(bitmap1).drawCircle(spots[k][0], spots[k][1], RADIUS, paint);
					new Canvas(bitmap2).drawCircle(spots[k][0], spots[k][1], RADIUS, paint);
					picture1.invalidate();
					picture2.invalidate();
					SharedPreferences settings = getSharedPreferences("FIND_DIFF", MODE_PRIVATE);
					settings.edit().putInt("YOURSCORE", settings.getInt("YOURSCORE", 0) + POINTS).commit();
					if (foundCount == spots.length) {
						roundWon();
					}
				}
				return;
			}
		}
		misses++;
		if (misses == MISSES) {
			startActivity(new Intent(this, LostActivity.class));
			finish();
		}
	}

	void roundWon() {
		// The stage must be saved before loadStage, which reads it back from Prefs. With two
		// stages, winning stage 1 saves 2, while winning stage 2 saves 1 and opens WinActivity.
		if (stage < stages.size()) {
			// The next stage loads beneath the screen between rounds.
			Prefs.setStagePref(this, stage + 1);
			startActivity(new Intent(this, NextGameActivity.class));
			loadStage();
		} else {
			Prefs.setStagePref(this, 1);
			startActivity(new Intent(this, WinActivity.class));
			finish();
		}
	}
}
