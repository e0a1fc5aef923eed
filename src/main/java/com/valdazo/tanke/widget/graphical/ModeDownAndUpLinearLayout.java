/*
 * Shows a number either as up to five animated digit columns or, for six or more characters, as
 * shortened text in countView. setText picks its case by string length, splits the parsed value
 * into place digits, shows only the columns that length needs, and asks nextDigit where each
 * column's animation should start. The shown* fields carry each column's last settled digit
 * between calls, so every animation starts from what the previous call left. Columns that a
 * shorter text hides are reset to 0.
 */
package com.valdazo.tanke.widget.graphical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.text.DecimalFormat;

public class ModeDownAndUpLinearLayout
  extends LinearLayout
{
  private TextView countView;
  private AutoScrollTextView hundredsView;
  /**
   * Digit the hundreds column was last asked to reach; the other *Value fields do the same for
   * their columns and keep their values between calls.
   */
  private int hundredsValue;
  private Context context;
  private final int defaultDigit = 0;
  private final int hiddenVisibility = 8;
  private AutoScrollTextView onesView;
  private int onesValue;
  /**
   * Digit the hundreds column last settled on, and the start point for its next animation; the
   * other shown* fields track their columns the same way.
   */
  private int shownHundreds;
  private int shownOnes;
  private int shownTenThousands;
  private int shownTens;
  private int shownThousands;
  private AutoScrollTextView tenThousandsView;
  private int tenThousandsValue;
  private AutoScrollTextView tensView;
  private int tensValue;
  private AutoScrollTextView thousandsView;
  private int thousandsValue;
  
  /**
   * The five digit views are found and put in DOWN_AND_UP mode here, before any setText call,
   * because every case of setText uses them.
   */
  public ModeDownAndUpLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initViews();
    setupListeners();
  }
  
  private void initViews()
  {
    // Inflates into this view itself; id_scroll_text1 becomes the ones column and id_scroll_text5
    // the ten-thousands column, matching the digits setText sends to each.
    View view = LayoutInflater.from(this.context).inflate(R.layout.number, this);
    this.onesView = ((AutoScrollTextView)view.findViewById(R.id.id_scroll_text1));
    this.tensView = ((AutoScrollTextView)view.findViewById(R.id.id_scroll_text2));
    this.hundredsView = ((AutoScrollTextView)view.findViewById(R.id.id_scroll_text3));
    this.thousandsView = ((AutoScrollTextView)view.findViewById(R.id.id_scroll_text4));
    this.tenThousandsView = ((AutoScrollTextView)view.findViewById(R.id.id_scroll_text5));
    this.countView = ((TextView)view.findViewById(R.id.tv_scroll_count));
    this.onesView.setMode(AutoScrollTextView.ScrollMode.DOWN_AND_UP);
    this.tensView.setMode(AutoScrollTextView.ScrollMode.DOWN_AND_UP);
    this.hundredsView.setMode(AutoScrollTextView.ScrollMode.DOWN_AND_UP);
    this.thousandsView.setMode(AutoScrollTextView.ScrollMode.DOWN_AND_UP);
    this.tenThousandsView.setMode(AutoScrollTextView.ScrollMode.DOWN_AND_UP);
  }
  
  // Moves the shown digit next to the target so that at most one step is animated; 0 and 9 count as neighbours
  private int nextDigit(int current, int target)
  {
    int next = current;
    // The 0/9 pairs are tested first; without them 0 to 9 would take the target-above branch below
    // and start from 8.
    if ((current == 0) && (target == 9))
    {
      next = 0;
    }
    else if ((current == 9) && (target == 0))
    {
      next = 9;
    }
    else if (current - target > 1)
    {
      // A target two or more away starts one short of it, on the current digit's side: current 7,
      // target 2 gives 3, and current 2, target 7 gives 6, so only one step animates.
      next = target + 1;
    }
    else if (target - current > 1)
    {
      next = target - 1;
    }
    // A gap of 0 or 1 returns current unchanged: 5 to 6 starts at 5, and equal digits let setText
    // skip the animation.
    return next;
  }
  
  private void setupListeners() {}
  
  /**
   * Strings under five characters come back unchanged. Longer ones are parsed with
   * Integer.valueOf, divided by a power of ten chosen by length, and formatted with one decimal
   * plus a unit suffix: 5 to 7 characters use 10000 and 万, 8 use 10000000 and 千万, and 9 or more
   * use 100000000 and 亿.
   */
  public String formatCount(String count)
  {
    DecimalFormat format = new DecimalFormat("#0.0");
    String result;
    if (count.length() >= 5)
    {
      if (count.length() < 8)
      {
        // E.g. "123456" gives 12.3456, formatted as "12.3万"; "123456789" in the last branch gives
        // "1.2亿". From setText, only lengths 6 and 7 reach this branch.
        double value = Integer.valueOf(count).intValue() / 10000.0D;
        result = new StringBuilder(String.valueOf(format.format(value))).append("万").toString();
      }
      else if (count.length() < 9)
      {
        double value = Integer.valueOf(count).intValue() / 10000000.0D;
        result = new StringBuilder(String.valueOf(format.format(value))).append("千万").toString();
      }
      else
      {
        double value = Integer.valueOf(count).intValue() / 100000000.0D;
        result = new StringBuilder(String.valueOf(format.format(value))).append("亿").toString();
      }
    }
    else {
      result = count;
    }
    return result;
  }
  
  /**
   * Expects decimal digits; the length, not the value, picks the case, so "007" shows three
   * columns reading 0, 0, 7. Each digit case parses and splits, sets visibility, moves each shown
   * digit next to its target with nextDigit, animates only the columns whose start differs from
   * the target, then records the targets as shown.
   */
  public void setText(String text)
  {
    // Only the places covered by the text's length are shown.
    switch (text.length())
    {
    // Empty text shows a single 0 without animating and leaves the other places' shown digits
    // untouched.
    case 0: 
      this.onesView.setVisibility(View.VISIBLE);
      this.tensView.setVisibility(View.GONE);
      this.hundredsView.setVisibility(View.GONE);
      this.thousandsView.setVisibility(View.GONE);
      this.tenThousandsView.setVisibility(View.GONE);
      this.countView.setVisibility(View.GONE);
      this.onesView.setNumber(0);
      this.onesView.setTargetNumber(0);
      this.shownOnes = 0;
      break;
    case 1: 
      try
      {
        // A failed parse leaves onesValue at the previous call's digit, while the longer cases
        // fall back to 0.
        this.onesValue = Integer.parseInt(text);
      }
      catch (Exception e) {}
      this.onesView.setVisibility(View.VISIBLE);
      this.tensView.setVisibility(View.GONE);
      this.hundredsView.setVisibility(View.GONE);
      this.thousandsView.setVisibility(View.GONE);
      this.tenThousandsView.setVisibility(View.GONE);
      this.countView.setVisibility(View.GONE);
      // E.g. shownOnes 2 and text "7": the start is 6, so the column is set to 6 and animates to
      // 7; with shownOnes already 7 nothing is set.
      this.shownOnes = nextDigit(this.shownOnes, this.onesValue);
      if (this.shownOnes != this.onesValue)
      {
        this.onesView.setNumber(this.shownOnes);
        this.onesView.setTargetNumber(this.onesValue);
      }
      // Recorded as the target even while the view may still be animating, so the next call
      // measures its step from this digit.
      this.shownOnes = this.onesValue;
      // Columns this length hides restart from 0, so that when a longer text shows them again,
      // nextDigit measures from 0.
      this.shownTens = 0;
      this.shownHundreds = 0;
      this.shownThousands = 0;
      this.shownTenThousands = 0;
      break;
    case 2: 
      int twoDigits = 0;
      try
      {
        // Unparseable text leaves twoDigits at 0, so every place becomes 0.
        twoDigits = Integer.parseInt(text);
      }
      catch (Exception e) {}
      this.onesValue = (twoDigits % 10);
      this.tensValue = (twoDigits / 10 % 10);
      this.onesView.setVisibility(View.VISIBLE);
      this.tensView.setVisibility(View.VISIBLE);
      this.hundredsView.setVisibility(View.GONE);
      this.thousandsView.setVisibility(View.GONE);
      this.tenThousandsView.setVisibility(View.GONE);
      this.countView.setVisibility(View.GONE);
      // Each column is handled on its own: going from "19" to "20" animates tens 1 to 2 and ones 9
      // to 0 in the same call.
      this.shownOnes = nextDigit(this.shownOnes, this.onesValue);
      this.shownTens = nextDigit(this.shownTens, this.tensValue);
      if (this.shownOnes != this.onesValue)
      {
        this.onesView.setNumber(this.shownOnes);
        this.onesView.setTargetNumber(this.onesValue);
      }
      if (this.shownTens != this.tensValue)
      {
        this.tensView.setNumber(this.shownTens);
        this.tensView.setTargetNumber(this.tensValue);
      }
      this.shownOnes = this.onesValue;
      this.shownTens = this.tensValue;
      // E.g. "99" to "100": hundreds, reset to 0 here, animates 0 to 1, while tens and ones each
      // use the 9 and 0 wrap pair and animate 9 to 0.
      this.shownHundreds = 0;
      this.shownThousands = 0;
      this.shownTenThousands = 0;
      break;
    case 3: 
      int threeDigits = 0;
      try
      {
        threeDigits = Integer.parseInt(text);
      }
      catch (Exception e) {}
      this.onesValue = (threeDigits % 10);
      this.tensValue = (threeDigits / 10 % 10);
      this.hundredsValue = (threeDigits / 100 % 10);
      this.onesView.setVisibility(View.VISIBLE);
      this.tensView.setVisibility(View.VISIBLE);
      this.hundredsView.setVisibility(View.VISIBLE);
      this.thousandsView.setVisibility(View.GONE);
      this.tenThousandsView.setVisibility(View.GONE);
      this.countView.setVisibility(View.GONE);
      this.shownOnes = nextDigit(this.shownOnes, this.onesValue);
      this.shownTens = nextDigit(this.shownTens, this.tensValue);
      this.shownHundreds = nextDigit(this.shownHundreds, this.hundredsValue);
      if (this.shownOnes != this.onesValue)
      {
        this.onesView.setNumber(this.shownOnes);
        this.onesView.setTargetNumber(this.onesValue);
      }
      if (this.shownTens != this.tensValue)
      {
        this.tensView.setNumber(this.shownTens);
        this.tensView.setTargetNumber(this.tensValue);
      }
      if (this.shownHundreds != this.hundredsValue)
      {
        this.hundredsView.setNumber(this.shownHundreds);
        this.hundredsView.setTargetNumber(this.hundredsValue);
      }
      this.shownOnes = this.onesValue;
      this.shownTens = this.tensValue;
      this.shownHundreds = this.hundredsValue;
      this.shownThousands = 0;
      this.shownTenThousands = 0;
      break;
    case 4: 
      int fourDigits = 0;
      try
      {
        fourDigits = Integer.parseInt(text);
      }
      catch (Exception e) {}
      this.onesValue = (fourDigits % 10);
      this.tensValue = (fourDigits / 10 % 10);
      this.hundredsValue = (fourDigits / 100 % 10);
      this.thousandsValue = (fourDigits / 1000 % 10);
      this.onesView.setVisibility(View.VISIBLE);
      this.tensView.setVisibility(View.VISIBLE);
      this.hundredsView.setVisibility(View.VISIBLE);
      this.thousandsView.setVisibility(View.VISIBLE);
      this.tenThousandsView.setVisibility(View.GONE);
      this.countView.setVisibility(View.GONE);
      this.shownOnes = nextDigit(this.shownOnes, this.onesValue);
      this.shownTens = nextDigit(this.shownTens, this.tensValue);
      this.shownHundreds = nextDigit(this.shownHundreds, this.hundredsValue);
      this.shownThousands = nextDigit(this.shownThousands, this.thousandsValue);
      if (this.shownOnes != this.onesValue)
      {
        this.onesView.setNumber(this.shownOnes);
        this.onesView.setTargetNumber(this.onesValue);
      }
      if (this.shownTens != this.tensValue)
      {
        this.tensView.setNumber(this.shownTens);
        this.tensView.setTargetNumber(this.tensValue);
      }
      if (this.shownHundreds != this.hundredsValue)
      {
        this.hundredsView.setNumber(this.shownHundreds);
        this.hundredsView.setTargetNumber(this.hundredsValue);
      }
      if (this.shownThousands != this.thousandsValue)
      {
        this.thousandsView.setNumber(this.shownThousands);
        this.thousandsView.setTargetNumber(this.thousandsValue);
      }
      this.shownOnes = this.onesValue;
      this.shownTens = this.tensValue;
      this.shownHundreds = this.hundredsValue;
      this.shownThousands = this.thousandsValue;
      this.shownTenThousands = 0;
      break;
    case 5: 
      int fiveDigits = 0;
      try
      {
        fiveDigits = Integer.parseInt(text);
      }
      catch (Exception e) {}
      this.onesValue = (fiveDigits % 10);
      this.tensValue = (fiveDigits / 10 % 10);
      this.hundredsValue = (fiveDigits / 100 % 10);
      this.thousandsValue = (fiveDigits / 1000 % 10);
      // E.g. 54321: / 1000 % 10 is 4 and / 10000 % 10 is 5.
      this.tenThousandsValue = (fiveDigits / 10000 % 10);
      this.onesView.setVisibility(View.VISIBLE);
      this.tensView.setVisibility(View.VISIBLE);
      this.hundredsView.setVisibility(View.VISIBLE);
      this.thousandsView.setVisibility(View.VISIBLE);
      this.tenThousandsView.setVisibility(View.VISIBLE);
      this.countView.setVisibility(View.GONE);
      this.shownOnes = nextDigit(this.shownOnes, this.onesValue);
      this.shownTens = nextDigit(this.shownTens, this.tensValue);
      this.shownHundreds = nextDigit(this.shownHundreds, this.hundredsValue);
      this.shownThousands = nextDigit(this.shownThousands, this.thousandsValue);
      this.shownTenThousands = nextDigit(this.shownTenThousands, this.tenThousandsValue);
      if (this.shownOnes != this.onesValue)
      {
        this.onesView.setNumber(this.shownOnes);
        this.onesView.setTargetNumber(this.onesValue);
      }
      if (this.shownTens != this.tensValue)
      {
        this.tensView.setNumber(this.shownTens);
        this.tensView.setTargetNumber(this.tensValue);
      }
      if (this.shownHundreds != this.hundredsValue)
      {
        this.hundredsView.setNumber(this.shownHundreds);
        this.hundredsView.setTargetNumber(this.hundredsValue);
      }
      if (this.shownThousands != this.thousandsValue)
      {
        this.thousandsView.setNumber(this.shownThousands);
        this.thousandsView.setTargetNumber(this.thousandsValue);
      }
      if (this.shownTenThousands != this.tenThousandsValue)
      {
        this.tenThousandsView.setNumber(this.shownTenThousands);
        this.tenThousandsView.setTargetNumber(this.tenThousandsValue);
      }
      this.shownOnes = this.onesValue;
      this.shownTens = this.tensValue;
      this.shownHundreds = this.hundredsValue;
      this.shownThousands = this.thousandsValue;
      this.shownTenThousands = this.tenThousandsValue;
      break;
    default: 
      // Six or more characters hide every digit column. The shown* fields are not touched, so a
      // later shorter text animates from the digits shown before.
      this.onesView.setVisibility(View.GONE);
      this.tensView.setVisibility(View.GONE);
      this.hundredsView.setVisibility(View.GONE);
      this.thousandsView.setVisibility(View.GONE);
      this.tenThousandsView.setVisibility(View.GONE);
      this.countView.setVisibility(View.VISIBLE);
      // Unlike the digit cases, a parse failure is not caught here: formatCount's
      // NumberFormatException, for non-digits or a value above Integer.MAX_VALUE, reaches the
      // caller.
      this.countView.setText(formatCount(text));
      break;
    }
  }
}
