import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class MyListAdjustmentListener implements AdjustmentListener
{
  private final Dft.MyList list;

  MyListAdjustmentListener( Dft.MyList list)
  {
    this.list = list;
  }

  public void adjustmentValueChanged( AdjustmentEvent e)
  {
    // The Scrollbar's value is the first item shown.
    list.top = e.getValue();
    list.fill();
  }
}
