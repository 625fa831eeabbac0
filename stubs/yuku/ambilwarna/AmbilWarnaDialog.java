// Stand-in for the AmbilWarna colour picker library (not served here): a small working picker,
// one slider per red, green and blue channel over a preview of the colour. OK hands the colour
// on, alpha kept; Cancel leaves it.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog
{
  public interface OnAmbilWarnaListener
  {
    void onCancel(AmbilWarnaDialog dialog);

    void onOk(AmbilWarnaDialog dialog, int color);
  }

  private final AlertDialog dialog;
  private final SeekBar[] channels = new SeekBar[3];
  private final View preview;
  private final int alpha;

  public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener)
  {
    alpha = Color.alpha(color);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    preview = new View(context);
    layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 96);
    int[] values = { Color.red(color), Color.green(color), Color.blue(color) };
    String[] names = { "Red", "Green", "Blue" };
    for (int i = 0; i < 3; i++)
    {
      channels[i] = new SeekBar(context);
      channels[i].setMax(255);
      channels[i].setProgress(values[i]);
      channels[i].setContentDescription(names[i]);
      // Colour is chosen here with three plain RGB sliders, whereas the library shows a hue bar
      // beside a saturation and value square.
      channels[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
      {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
          preview.setBackgroundColor(getColor());
        }

        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
      });
      layout.addView(channels[i]);
    }
    preview.setBackgroundColor(getColor());
    dialog = new AlertDialog.Builder(context)
        .setView(layout)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface d, int which)
          {
            listener.onOk(AmbilWarnaDialog.this, getColor());
          }
        })
        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface d, int which)
          {
            listener.onCancel(AmbilWarnaDialog.this);
          }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener()
        {
          public void onCancel(DialogInterface d)
          {
            listener.onCancel(AmbilWarnaDialog.this);
          }
        })
        .create();
  }

  private int getColor()
  {
    return Color.argb(alpha, channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
  }

  public void show()
  {
    dialog.show();
  }
}
