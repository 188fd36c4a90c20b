/*
 * Drives a cascading date-time picker of five wheel views whose ranges come from a TimeRepository
 * built on the given options. Each selected value is the repository's minimum for the enclosing
 * selection plus that wheel's current index, so every getter first re-derives the values above it.
 * Changing an upper wheel fires listeners that rebuild the adapters of the wheels below it.
 * setUp's fixed order binds the views and then sets year, month, day, hour and minute from the
 * repository's default calendar.
 */
package timepicker;

import android.content.Context;
import android.view.View;

import com.obratec.ting.android.live.common.timepicker.data.source.TimeRepository;
import com.obratec.ting.android.live.common.timepicker.wheel.WheelView;

import java.util.Calendar;

import app.resources2.ViewIds;

import adapter.WheelAdapter;

import listener.WheelListener;

import config.TimeOptions;

import util.WheelBinder;

public class TimePickerController {
    /**
     * Each adapter is replaced by a new instance every time its matching init or update method
     * runs.
     */
    WheelAdapter yearAdapter;
    WheelAdapter monthAdapter;
    WheelAdapter dayAdapter;
    WheelAdapter hourAdapter;
    WheelAdapter minuteAdapter;
    TimeRepository repository;
    TimeOptions options;
    Context context;

    /**
     * bindWheels sets this to the year view and minuteWheel to the month view. hourWheel2 and
     * minuteWheel2 hold the hour and minute views.
     */
    WheelView hourWheel;
    WheelView minuteWheel;
    WheelView dayWheel;
    WheelView hourWheel2;
    WheelView minuteWheel2;


    /**
     * The view must contain all five wheel ids. The repository and context are set before setUp
     * because its init methods read both.
     */
    public TimePickerController(View view, TimeOptions opts) {
        this.options = opts;
        this.repository = new TimeRepository(opts);
        this.context = view.getContext();
        setUp(view);
    }

    public int getSelectedDay() {
        int y = getSelectedYear();
        int m = getSelectedMonth();
        // Offset from the minimum day of the selected month: a minimum of 1 with index 9 gives day
        // 10.
        return repository.getMinDay(y, m) + dayWheel.getCurrentItem();
    }

    public int getSelectedHour() {
        int y = getSelectedYear();
        int m = getSelectedMonth();
        int d = getSelectedDay();
        // getSelectedDay already recomputes year and month, so this reads the year wheel more than
        // once per call.
        return repository.getMinHour(y, m, d) + hourWheel2.getCurrentItem();
    }

    public int getSelectedMinute() {
        int y = getSelectedYear();
        int m = getSelectedMonth();
        int d = getSelectedDay();
        int h = getSelectedHour();
        // The minute range depends on the whole chain above it, so a change to any upper wheel can
        // shift this result.
        return repository.getMinMinute(y, m, d, h) + minuteWheel2.getCurrentItem();
    }

    public int getSelectedMonth() {
        int y = getSelectedYear();
        int minMonth = repository.getMinMonth(y);
        // The month is read from minuteWheel and offset by the minimum month allowed in the
        // selected year.
        return minuteWheel.getCurrentItem() + minMonth;
    }

    public int getSelectedYear() {
        // Index 0 is the repository's minimum year, so a minimum of 2020 with index 3 gives 2023.
        return hourWheel.getCurrentItem() + repository.getMinYear();
    }

    /**
     * Each listener refreshes one level. bindWheels attaches them so that a wheel's change reaches
     * every level below it.
     */
    WheelListener yearListener = new WheelListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateMonths();
        }
    };

    WheelListener monthListener = new WheelListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDays();
        }
    };

    WheelListener dayListener = new WheelListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateHours();
        }
    };

    WheelListener hourListener = new WheelListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateMinutes();
        }
    };

    void initDay() {
        // This must run first so the wheel has the new adapter before its index is set.
        updateDays();
        int selectedYear = getSelectedYear();
        int selectedMonth = getSelectedMonth();
        int minDay = repository.getMinDay(selectedYear, selectedMonth);
        // Converts the default day to an index: a default of 12 with minimum day 5 selects index
        // 7.
        dayWheel.setCurrentItem(this.repository.getDefaultCalendar().day - minDay);
        dayWheel.setCyclic(this.options.cyclic);
    }

    void initHour() {
        updateHours();
        int selectedYear = getSelectedYear();
        int selectedMonth = getSelectedMonth();
        int selectedDay = getSelectedDay();
        int minHour = repository.getMinHour(selectedYear, selectedMonth, selectedDay);
        hourWheel2.setCurrentItem(repository.getDefaultCalendar().hour - minHour);
        hourWheel2.setCyclic(options.cyclic);
    }

    void initMinute() {
        updateMinutes();
        int y = getSelectedYear();
        int m = getSelectedMonth();
        int d = getSelectedDay();
        int h = getSelectedHour();
        int minMinute = repository.getMinMinute(y, m, d, h);
        minuteWheel2.setCurrentItem(repository.getDefaultCalendar().minute - minMinute);
        minuteWheel2.setCyclic(options.cyclic);
    }

    void initMonth() {
        updateMonths();
        int year = getSelectedYear();
        int minMonth = repository.getMinMonth(year);
        // The same default-minus-minimum conversion as the other levels, with the month read from
        // the repository's default calendar.
        minuteWheel.setCurrentItem(repository.getDefaultCalendar().month - minMonth);
        minuteWheel.setCyclic(options.cyclic);
    }

    void bindWheels(View view) {
        hourWheel = view.findViewById(ViewIds.year);
        minuteWheel = view.findViewById(ViewIds.month);
        dayWheel = view.findViewById(ViewIds.day);
        hourWheel2 = view.findViewById(ViewIds.hour);
        minuteWheel2 = view.findViewById(ViewIds.minute);
        // Only these five modes are passed to WheelBinder. Any other mode binds no wheels here.
        switch (this.options.mode) {
            case YEAR_MONTH_DAY:
                WheelBinder.bind(this.hourWheel2, this.minuteWheel2);
                break;
            case YEAR_MONTH:
                WheelBinder.bind(this.dayWheel, this.hourWheel2, this.minuteWheel2);
                break;
            case MONTH_DAY_HOUR_MIN:
                WheelBinder.bind(this.hourWheel);
                break;
            case HOURS_MINS:
                WheelBinder.bind(this.hourWheel, this.minuteWheel, this.dayWheel);
                break;
            case YEAR:
                WheelBinder.bind(this.minuteWheel, this.dayWheel, this.hourWheel2, this.minuteWheel2);
        }
        // The year wheel feeds all four lower levels, the month wheel three, the day wheel two and
        // the hour wheel one. The minute wheel gets no listener because nothing depends on it.
        this.hourWheel.addChangedListener(this.yearListener);
        this.hourWheel.addChangedListener(this.monthListener);
        this.hourWheel.addChangedListener(this.dayListener);
        this.hourWheel.addChangedListener(this.hourListener);
        this.minuteWheel.addChangedListener(this.monthListener);
        this.minuteWheel.addChangedListener(this.dayListener);
        this.minuteWheel.addChangedListener(this.hourListener);
        this.dayWheel.addChangedListener(this.dayListener);
        this.dayWheel.addChangedListener(this.hourListener);
        this.hourWheel2.addChangedListener(this.hourListener);
    }

    void initYear() {
        // The year range has no upper level, so it is built directly here with no update method.
        int minYear = repository.getMinYear();
        int maxYear = repository.getMaxYear();
        yearAdapter = new WheelAdapter(this.context, minYear, maxYear, "%02d", this.options.yearStyle);
        yearAdapter.setOptions(options);
        hourWheel.setViewAdapter(yearAdapter);
        int year = repository.getDefaultCalendar().year;
        // A default year of 2024 with minimum 2020 selects index 4.
        hourWheel.setCurrentItem(year - minYear);
    }

    public void setUp(View view) {
        // Wheels must be bound before use, and each init reads the selections set by the ones
        // before it.
        bindWheels(view);
        initYear();
        initMonth();
        initDay();
        initHour();
        initMinute();
    }

    void updateDays() {
        // A GONE day wheel keeps its previous adapter and index.
        if (this.dayWheel.getVisibility() == View.GONE) {
            return;
        }
        int currentYear = getSelectedYear();
        int currentMonth = getSelectedMonth();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) + hourWheel.getCurrentItem());
        c.set(Calendar.MONTH, currentMonth);
        int maxDay = repository.getMaxDay(currentYear, currentMonth);
        int minDay = repository.getMinDay(currentYear, currentMonth);
        // The new range covers minDay through maxDay of the selected month, as given by the
        // repository.
        dayAdapter = new WheelAdapter(this.context, minDay, maxDay, "%02d", this.options.dayStyle);
        dayAdapter.setOptions(this.options);
        dayWheel.setViewAdapter(dayAdapter);
        // At the repository's minimum month, the wheel goes back to its first item, the earliest
        // allowed day.
        if (repository.isMinMonth(currentYear, currentMonth)) {
            dayWheel.scrollToItem(0, true);
        }
        int count = dayAdapter.getItemCount();
        // Clamps an index left beyond the new range: index 30 with 28 items scrolls to 27.
        if (dayWheel.getCurrentItem() >= count) {
            dayWheel.scrollToItem(count - 1, true);
        }
    }

    void updateHours() {
        if (this.hourWheel2.getVisibility() == View.GONE) {
            return;
        }
        int currentYear = getSelectedYear();
        int currentMonth = getSelectedMonth();
        int currentDay = getSelectedDay();
        int minH = this.repository.getMinHour(currentYear, currentMonth, currentDay);
        int maxH = this.repository.getMaxHour(currentYear, currentMonth, currentDay);
        hourAdapter = new WheelAdapter(this.context, minH, maxH, "%02d", this.options.hourStyle);
        hourAdapter.setOptions(this.options);
        hourWheel2.setViewAdapter(hourAdapter);
        // Goes back to the first hour only when the selected day is the repository's minimum day.
        if (repository.isMinDay(currentYear, currentMonth, currentDay)) {
            hourWheel2.scrollToItem(0, false);
        }
    }

    void updateMinutes() {
        if (this.minuteWheel2.getVisibility() == View.GONE) {
            return;
        }
        int y = getSelectedYear();
        int m = getSelectedMonth();
        int d = getSelectedDay();
        int h = getSelectedHour();
        int min = this.repository.getMinMinute(y, m, d, h);
        int max = this.repository.getMaxMinute(y, m, d, h);
        minuteAdapter = new WheelAdapter(this.context, min, max, "%02d", this.options.minuteStyle);
        minuteAdapter.setOptions(this.options);
        minuteWheel2.setViewAdapter(minuteAdapter);
        // Goes back to the first minute only when the selected hour is the repository's minimum
        // hour.
        if (repository.isMinHour(y, m, d, h)) {
            minuteWheel2.scrollToItem(0, false);
        }
    }

    void updateMonths() {
        if (this.minuteWheel.getVisibility() == View.GONE) {
            return;
        }
        int y = getSelectedYear();
        int min = repository.getMinMonth(y);
        int max = this.repository.getMaxMonth(y);
        monthAdapter = new WheelAdapter(this.context, min, max, "%02d", this.options.monthStyle);
        monthAdapter.setOptions(this.options);
        minuteWheel.setViewAdapter(monthAdapter);
        // Goes back to the first month only when the selected year is the repository's minimum
        // year.
        if (repository.isMinYear(y)) {
            minuteWheel.scrollToItem(0, false);
        }
    }
}
