/*
 * Holds a keypad under a FrameLayout root: four buttons, four text fields and an inner frame.
 * buttonOne to buttonFour point at the same Button objects as button1 to button4. Three
 * constructors fill the same final fields. The two public ones differ in whether the number fields
 * and the frame are passed separately or are taken from the root and the two inputs. Since an
 * alias field and its counterpart hold the same reference, a change made through either name
 * affects one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class KeypadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  /**
   * Stores all ten arguments, then makes buttonOne to buttonFour the same objects as button1 to
   * button4, and frameContainer the same object as fl. Java allows these final fields to be
   * assigned here even though they are declared further down.
   */
  public KeypadBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull EditText etAmount, @NonNull EditText etNumber,
      @NonNull FrameLayout fl,
      @NonNull EditText inputOne,
      @NonNull EditText inputTwo) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.etAmount = etAmount;
    this.etNumber = etNumber;
    this.fl = fl;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.buttonOne = button1;
    this.buttonTwo = button2;
    this.buttonThree = button3;
    this.buttonFour = button4;
    this.frameContainer = fl;
  }

  /** The location mock dialog's keypad: its three location buttons and OK, latitude, longitude. */
  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonFour;

  /** The dialog's frame (the root): a tap outside the keypad. */
  @NonNull
  public final View frameContainer;

  /**
   * The eight-argument signature differs in number of arguments from the public ten-argument one,
   * so the two overloads never clash.
   */
  public KeypadBinding(@NonNull FrameLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonTwo, @NonNull Button buttonThree, @NonNull Button buttonFour,
      @NonNull EditText inputOne, @NonNull EditText inputTwo, @NonNull View frameContainer) {
    // Calls the private constructor with etAmount and etNumber set to inputOne and inputTwo, and
    // fl set to the root itself. With this constructor fl == rootView and etAmount == inputOne, so
    // text set through one name shows in the other.
    this(rootView, buttonOne, buttonTwo, buttonThree, buttonFour, inputOne, inputTwo, rootView,
        inputOne, inputTwo, frameContainer);
  }

  /**
   * Does the same assignments as the ten-argument constructor, except that frameContainer comes
   * from its own argument instead of being set to fl.
   */
  private KeypadBinding(FrameLayout rootView, Button button1, Button button2, Button button3,
      Button button4, EditText etAmount, EditText etNumber, FrameLayout fl, EditText inputOne,
      EditText inputTwo, View frameContainer) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.etAmount = etAmount;
    this.etNumber = etNumber;
    this.fl = fl;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.buttonOne = button1;
    this.buttonTwo = button2;
    this.buttonThree = button3;
    this.buttonFour = button4;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
